/*
 * Opens a 1280 by 720 desktop window running MainGame, with a BaseEvent whose two callbacks print
 * each wrong tag and each stage score as the lines "wrong TAG" and "score STAGE SCORE".
 */
package com.elrotro.l00lo025;

import cn.ayogame.utils.BaseEvent;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/** Desktop start: the host's side prints every result it receives. */
public class Launcher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("l00lo025");
		config.setWindowedMode(1280, 720);
		new Lwjgl3Application(new MainGame(new BaseEvent() {
			@Override
			public void setWrong(String tag) {
				System.out.println("wrong " + tag);
			}

			@Override
			public void setScore(String stage, int score) {
				System.out.println("score " + stage + " " + score);
			}
		}), config);
	}
}
