// Stand-in for the cn.ayogame.utils library (not available): a working replacement written
// from the lesson's calls.
package cn.ayogame.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;

/** The short sounds of a stage, by key; they stop with the stage. */
public class BaseSound {

	private final float volume;
	private final ObjectMap<String, Sound> sounds = new ObjectMap<String, Sound>();

	public BaseSound(BaseStage stage) {
		this(stage, 1);
	}

	public BaseSound(BaseStage stage, float volume) {
		this.volume = volume;
		stage.sounds.add(this);
	}

	public void add(String key, String path) {
		sounds.put(key, Gdx.audio.newSound(Gdx.files.internal(path)));
	}

	public void play(String key, boolean loop) {
		if (loop) sounds.get(key).loop(volume);
		else sounds.get(key).play(volume);
	}

	void stop() {
		for (Sound sound : sounds.values()) sound.stop();
	}

	void dispose() {
		for (Sound sound : sounds.values()) sound.dispose();
	}
}
