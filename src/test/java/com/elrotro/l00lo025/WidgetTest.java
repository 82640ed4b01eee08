/*
 * Checks widget behaviour on the render thread: when SpineGroup runs its done callback, and that
 * TitleEffect and CCParticleActor leave their stage when finished. Each test opens the menu first
 * and runs its body through on(). The body steps actors by hand and counts callback runs in runs.
 */
package com.elrotro.l00lo025;

import static com.elrotro.l00lo025.Lesson.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.elrotro.particleutil.CCParticleActor;
import com.elrotro.widget.SpineGroup;
import com.elrotro.widget.TitleEffect;

import org.junit.Test;

import java.util.concurrent.Callable;

/** The rules the games rest on, acted on a stage of their own, on the program's render thread. */
public class WidgetTest {
	/**
	 * Holds the count of count's runs in a one-element array so that the anonymous Runnable can
	 * change it.
	 */
	private final int[] runs = new int[1];
	private final Runnable count = new Runnable() {
		@Override
		public void run() {
			runs[0]++;
		}
	};

	/**
	 * Steps the group in 0.1 s ticks until the seconds are used, so 1.5 gives about 15 acts, much
	 * as frames would.
	 */
	private static void act(Group group, float seconds) {
		for (float t = 0; t < seconds; t += 0.1f) {
			group.act(0.1f);
		}
	}

	@Test
	public void doneRunsOnceWhenItsAnimationCompletes() {
		menu();
		on(new Callable<Void>() {
			@Override
			public Void call() {
				SpineGroup group = new SpineGroup("ch3/g355/anim/rw1052.atlas");
				group.playAnim("idle", true, count);
				// Done has not run after 0.9 s; after 2.5 s more the looping idle animation must
				// have completed, yet done has run only once.
				act(group, 0.9f);
				assertEquals(0, runs[0]);
				act(group, 2.5f);
				assertEquals("a looping animation completes again, done runs once", 1, runs[0]);
				// Starts yes through animRun's Runnable, then playAnim replaces it with wrong;
				// only wrong's completion adds to the count.
				group.animRun("yes", false, 0, count).run();
				group.playAnim("wrong", false, 0, count);
				act(group, 1.5f);
				assertEquals("an interrupted animation does not complete", 2, runs[0]);
				return null;
			}
		});
	}

	@Test
	public void titleRunsDoneAndLeavesTheStage() {
		menu();
		on(new Callable<Void>() {
			@Override
			public Void call() {
				Stage stage = new Stage();
				TitleEffect title = TitleEffect.get("claz/title/biaoti.atlas").setSkin("2");
				title.show(stage, "idle", new Vector2(640, 360), count);
				// Show places the title's centre on the given point.
				assertEquals(640, title.getX(Align.center), 0.01f);
				stage.act(0.5f);
				assertSame(stage, title.getStage());
				// Within another second the title runs done and removes itself from the stage.
				act(stage.getRoot(), 1);
				assertEquals(1, runs[0]);
				assertNull(title.getStage());
				stage.dispose();
				return null;
			}
		});
	}

	@Test
	public void particlesLeaveWhenTheyAreDone() {
		menu();
		on(new Callable<Void>() {
			@Override
			public Void call() {
				Stage stage = new Stage();
				CCParticleActor effect = new CCParticleActor("ch3/g355/anim/yes.plist");
				stage.addActor(effect);
				// One act and one draw start the effect while it is still on the stage; after 1.5
				// s more it has removed itself.
				stage.act(0.2f);
				stage.draw();
				assertSame(stage, effect.getStage());
				act(stage.getRoot(), 1.5f);
				assertNull(effect.getStage());
				stage.dispose();
				return null;
			}
		});
	}
}
