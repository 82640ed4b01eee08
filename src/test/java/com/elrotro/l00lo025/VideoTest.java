/*
 * Opens chapter one from the menu and checks that its video plays with a growing progress bar. It
 * then checks the hand-over to Stage353, with a VideoStage score of 0 reported.
 */
package com.elrotro.l00lo025;

import static com.elrotro.l00lo025.Lesson.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elrotro.g353.Stage353;
import com.elrotro.videoStage.VideoStage;

import org.junit.Test;

public class VideoTest {

	@Test
	public void chapterOnePlaysItsVideoWithItsBarThenStage353() {
		tap(menu().getRoot(), 180, 414);
		VideoStage video = waitStage(VideoStage.class, 5);
		Actor bar = video.getRoot().findActor("videoBar");
		float before = bar.getWidth();
		sleep(1);
		// The bar grows during one second but stays narrower than the stage, so the video is still
		// playing.
		assertTrue(bar.getWidth() > before);
		assertTrue(bar.getWidth() < video.getWidth());
		Stage353 game = waitStage(Stage353.class, 5);
		assertEquals("[score VideoStage 0]", results.toString());
		finish(game);
		waitStage(null, 5);
	}
}
