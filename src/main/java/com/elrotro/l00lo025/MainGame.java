/*
 * Starts the lesson: after the base setup, create registers this lesson's ChapterManager and only
 * then opens the main menu screen built from LessonConfig.
 */
package com.elrotro.l00lo025;

import cn.ayogame.utils.BaseEvent;
import cn.ayogame.utils.BaseGame;

import com.elrotro.access.MainScreen;

/**主游戏类*/
public class MainGame extends BaseGame {

	public MainGame(BaseEvent baseEvent) {
		super(baseEvent);
	}

	/**初始化*/
	@Override
	public void create() {
		super.create();
		ChapterManager.init(new ChapterManager());
		setScreen(new MainScreen(new LessonConfig()));
	}

}
