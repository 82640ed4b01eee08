/*
 * Plays the first chapter's game through taps: it waits until taps are accepted, checks the idle
 * repeat, makes one wrong pick, and then taps the "yes" card for four rounds. The host must get
 * the video's score of 0, one wrong tag and a score of 98.
 */
package com.elrotro.l00lo025;

import static com.elrotro.l00lo025.Lesson.*;
import static org.junit.Assert.*;

import cn.ayogame.utils.BaseGroup;

import com.badlogic.gdx.utils.Array;
import com.elrotro.g353.Stage353;

import org.junit.Test;

import java.util.Arrays;

public class Stage353Test {

	@Test
	public void fourRoundsWithOneWrongPickScore98AndTheQuestionRepeatsWhenIdle() {
		// The menu point of the first chapter's button.
		tap(menu().getRoot(), 180, 414);
		Stage353 game = waitStage(Stage353.class, 10);
		waitTrue(game, "canClick", 10);
		assertAskedAgainWhenIdle(game, 10);

		Array<BaseGroup> cards = get(game, "imageArray");
		BaseGroup wrong = cards.get(cards.get(0).getName().equals("yes") ? 1 : 0);
		tap(wrong);
		// Index 1, since the score of the video that opens the chapter arrives first.
		assertEquals("wrong lo_obs005", results.get(1));
		assertEquals("its hint line shows on the wrong card", 2, wrong.getChildren().size);
		for (int round = 0; round < 4; round++) {
			waitTrue(game, "canClick", 5);
			tap(game.getRoot().findActor("yes"));
		}
		waitStage(null, 12);
		assertEquals(Arrays.asList("score VideoStage 0", "wrong lo_obs005", "score Stage353 98"), results);
	}
}
