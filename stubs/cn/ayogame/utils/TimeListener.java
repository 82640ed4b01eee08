// Stand-in for the cn.ayogame.utils library (not available): a working replacement written
// from the lesson's calls.
package cn.ayogame.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** Runs timeUp() each time the given seconds pass while it runs. */
public abstract class TimeListener extends Actor {

	private final float seconds;
	private float time;
	private boolean running;

	public TimeListener(float seconds) {
		this.seconds = seconds;
	}

	public abstract void timeUp();

	public void start() {
		running = true;
	}

	public void pause() {
		running = false;
	}

	/** Runs again, counting from zero. */
	public void reStart() {
		time = 0;
		running = true;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!running) return;
		time += delta;
		if (time >= seconds) {
			time -= seconds;
			timeUp();
		}
	}
}
