/*
 * Checks the menu through the program that Lesson runs. Three spine buttons sit at the configured
 * positions, and tapping each of them twice opens its chapter's stages in order, with a new
 * instance on every visit. The menu music is stopped during a chapter and playing again once the
 * menu comes back.
 */
package com.elrotro.l00lo025;

import static com.elrotro.l00lo025.Lesson.*;
import static org.junit.Assert.*;

import cn.ayogame.utils.BaseMusic;
import cn.ayogame.utils.BaseStage;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.elrotro.g353.Stage353;
import com.elrotro.g354.Stage354;
import com.elrotro.g355.Stage355;
import com.elrotro.videoStage.VideoStage;
import com.elrotro.widget.SpineGroup;

import org.junit.Test;

public class MenuTest {

	@Test
	public void eachButtonOpensItsChapterAndTheMenuComesBackAfterItsLastStage() {
		BaseStage menu = menu();
		Vector2[] pos = new LessonConfig().chapterPos;
		int buttons = 0;
		for (Actor actor : menu.getActors()) {
			if (actor instanceof SpineGroup) {
				// Buttons are counted in child order, so the nth SpineGroup must sit at chapter n
				// + 1's position.
				assertEquals(pos[buttons].x, actor.getX(Align.top), 0.01f);
				assertEquals(pos[buttons++].y, actor.getY(Align.top), 0.01f);
			}
		}
		assertEquals(3, buttons);
		BaseMusic bgm = get(menu, "bgm");
		Class<?>[][] chapters = {{VideoStage.class, Stage353.class}, {Stage354.class}, {Stage355.class}};
		for (int i = 0; i < 3; i++) {
			BaseStage first = null;
			for (int visit = 0; visit < 2; visit++) {
				// The point lies 20 below the button's top centre, inside it.
				tap(menu.getRoot(), pos[i].x, pos[i].y - 20);
				for (Class<?> type : chapters[i]) {
					@SuppressWarnings("unchecked")
					BaseStage stage = waitStage((Class<BaseStage>) type, 5);
					// first keeps a chapter's first stage from its first visit, and each stage
					// seen after that must be a different object.
					assertNotSame("a new chapter each time", first, stage);
					if (first == null) first = stage;
					assertFalse(bgm.getMusic().isPlaying());
					// Each stage is ended directly, without being played.
					finish(stage);
				}
				assertSame(menu, waitStage(null, 5));
				assertTrue(bgm.getMusic().isPlaying());
			}
		}
		// Stage354 reports a score of 10 when ended this way.
		assertTrue(results.contains("score Stage354 10"));
	}
}
