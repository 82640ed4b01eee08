package com.elrotro.l00lo025;

import static com.elrotro.l00lo025.Lesson.*;
import static org.junit.Assert.*;

import cn.ayogame.utils.BaseImage;

import com.elrotro.g355.Stage355;

import org.junit.Test;

import java.util.Arrays;

public class Stage355Test {

	@Test
	public void threeCarsWithOneWrongChoiceScore97AndTheQuestionRepeatsWhenIdle() {
		tap(menu().getRoot(), 998, 416);
		Stage355 game = waitStage(Stage355.class, 5);
		for (int level = 0; level < 3; level++) {
			BaseImage right = null, wrong = null;
			for (int i = 0; i < 200 && right == null; i++) {
				sleep(0.1f);
				BaseImage[][] choices = get(game, "choices");
				for (BaseImage choice : choices[(Integer) get(game, "index")]) {
					if (!choice.isTouchable()) continue;
					if (choice.getUserObject().equals(get(game, "rightIndex"))) right = choice;
					else wrong = choice;
				}
			}
			if (level == 0) {
				assertAskedAgainWhenIdle(game, 15);
				tap(wrong);
				assertEquals(Arrays.asList("wrong lo_rot006"), results);
				assertFalse(right.isTouchable());
				sleep(1);
				assertTrue("a wrong choice opens input again", right.isTouchable());
			}
			tap(right);
		}
		waitStage(null, 20);
		assertEquals(Arrays.asList("wrong lo_rot006", "score Stage355 97"), results);
	}
}
