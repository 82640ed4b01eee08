// Stand-in for the cn.ayogame.utils library (not available): a working replacement written
// from the lesson's calls.
package cn.ayogame.utils;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

/** The game that the host starts with its BaseEvent. */
public class BaseGame extends Game {

	private final BaseEvent baseEvent;

	public BaseGame(BaseEvent baseEvent) {
		this.baseEvent = baseEvent;
	}

	@Override
	public void create() {
	}

	/** The BaseEvent of the running game. */
	static BaseEvent getEvent() {
		return ((BaseGame) Gdx.app.getApplicationListener()).baseEvent;
	}
}
