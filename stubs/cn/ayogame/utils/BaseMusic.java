// Stand-in for the cn.ayogame.utils library (not available): a working replacement written
// from the lesson's calls.
package cn.ayogame.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

/** A music of a stage, loaded on its first play; it stops with the stage. */
public class BaseMusic {

	private final BaseStage stage;
	private final String path;
	private Music music;
	private Runnable finish;

	public BaseMusic(BaseStage stage, String path) {
		this.stage = stage;
		this.path = path;
		stage.addmusic(this);
	}

	/** Null until the first play. */
	public Music getMusic() {
		return music;
	}

	public void play(boolean loop) {
		if (music == null) {
			music = Gdx.audio.newMusic(Gdx.files.internal(path));
			music.setOnCompletionListener(new Music.OnCompletionListener() {
				@Override
				public void onCompletion(Music m) {
					if (finish != null) finish.run();
				}
			});
		}
		music.setLooping(loop);
		music.play();
	}

	/** Plays once; finish runs when it completes, and after every later play too. */
	public void play(Runnable finish) {
		this.finish = finish;
		play(false);
	}

	public void setFinish(Runnable finish) {
		this.finish = finish;
	}

	public void stop() {
		if (music != null) music.stop();
	}

	public void dispose() {
		if (music != null) music.dispose();
		music = null;
		stage.musics.removeValue(this, true);
	}
}
