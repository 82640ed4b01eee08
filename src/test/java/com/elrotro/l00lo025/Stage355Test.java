/*
 * Drives Stage355 from the menu through three questions by polling for the current question's
 * touchable choices and splitting them into the right one and a wrong one. On the second question
 * it waits idle, then taps the wrong choice before the right one, and finally checks what the host
 * received.
 */
package com.elrotro.l00lo025;

import static com.elrotro.l00lo025.Lesson.*;
import static org.junit.Assert.*;

import cn.ayogame.utils.BaseImage;

import com.elrotro.g355.Stage355;

import org.junit.Test;

import java.util.Arrays;

public class Stage355Test {

	@Test
	public void threeCarsAnsweredAsSoonAsTheyOpenWithOneWrongChoiceScore97AndTheQuestionRepeatsWhenIdle() {
		tap(menu().getRoot(), 998, 416);
		Stage355 game = waitStage(Stage355.class, 5);
		for (int level = 0; level < 3; level++) {
			BaseImage right = null, wrong = null;
			// The first views open when the opening voice ends, after the title and the hint.
			for (int i = 0; i < 400 && right == null; i++) {
				// Up to 400 polls of 0.1 s give the first views about 40 s to open.
				sleep(0.1f);
				BaseImage[][] choices = get(game, "choices");
				for (BaseImage choice : choices[(Integer) get(game, "index")]) {
					// Untouchable choices are skipped, so right stays null until the question
					// accepts input; a choice whose user object differs from rightIndex becomes
					// wrong.
					if (!choice.isTouchable()) continue;
					if (choice.getUserObject().equals(get(game, "rightIndex"))) right = choice;
					else wrong = choice;
				}
			}
			if (level == 0) {
				BaseImage bg = get(game, "bg");
				assertFalse("the hint has run before the first views open", bg.hasActions());
			}
			if (level == 1) {
				// After 15 s without a tap, the question is expected to be asked again.
				assertAskedAgainWhenIdle(game, 15);
				tap(wrong);
				assertEquals(Arrays.asList("wrong lo_rot006"), results);
				// A wrong tap closes input on the right choice too, and about a second later input
				// reopens.
				assertFalse(right.isTouchable());
				sleep(1);
				assertTrue("a wrong choice opens input again", right.isTouchable());
			}
			tap(right);
		}
		// A null stage waits up to 20 s for Stage355 to end, so its score has been sent before
		// results is read.
		waitStage(null, 20);
		// The wrong tag from the second question is reported before the score, which comes only
		// when the stage finishes.
		assertEquals(Arrays.asList("wrong lo_rot006", "score Stage355 97"), results);
	}
}
