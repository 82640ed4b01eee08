// Stand-in for the cn.ayogame.utils library (not available): a working replacement written
// from the lesson's calls.
package cn.ayogame.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;

/** A stage of the 1280 x 720 world, with the music and sounds made for it. */
public class BaseStage extends Stage {

	final Array<BaseMusic> musics = new Array<BaseMusic>();
	final Array<BaseSound> sounds = new Array<BaseSound>();
	private BaseMusic bgm;

	/** The lesson names its stages by chapter id; the host is told the stage's class. */
	public BaseStage(String name) {
		super(new FitViewport(1280, 720));
	}

	/** Builds the stage's actors and loads its assets. */
	public void asyncLoad() {
	}

	/** The stage is now shown and gets the input. */
	public void show() {
	}

	public void addActors(Actor... actors) {
		for (Actor actor : actors) {
			addActor(actor);
		}
	}

	public void addmusic(BaseMusic music) {
		if (!musics.contains(music, true)) musics.add(music);
	}

	/** Loops the stage's background music. */
	public void playBgm(String path) {
		if (bgm == null) bgm = new BaseMusic(this, path);
		bgm.play(true);
	}

	public void setWrong(String tag) {
		BaseGame.getEvent().setWrong(tag);
	}

	public int getScore() {
		return 0;
	}

	/** Ends the stage: its score goes to the host and the screen moves on. */
	public Runnable getOnFinish() {
		return new Runnable() {
			@Override
			public void run() {
				BaseScreen.getScreen().finish(BaseStage.this);
			}
		};
	}

	/** Stops the stage's music and sounds. */
	public void stop() {
		for (BaseMusic music : musics) music.stop();
		for (BaseSound sound : sounds) sound.stop();
	}

	@Override
	public void dispose() {
		for (BaseMusic music : new Array<BaseMusic>(musics)) music.dispose();
		for (BaseSound sound : sounds) sound.dispose();
		super.dispose();
	}
}
