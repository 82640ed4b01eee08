/*
 * Builds the lesson's menu stage from a Config. Its asyncLoad adds the background image and then,
 * for each entry of buttonPath, a spine button with the matching skin and position, whose tap asks
 * the registered ChapterManager to open that button's chapter. Its show() plays the music at
 * bgmPath.
 */
package com.elrotro.access;

import cn.ayogame.utils.BaseImage;
import cn.ayogame.utils.BaseScreen;
import cn.ayogame.utils.BaseStage;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.elrotro.widget.ChapterManager;
import com.elrotro.widget.SpineGroup;

/** The lesson's menu: its background, its music and one button a chapter. */
public class MainScreen extends BaseScreen {

    public MainScreen(final Config config) {
        super(new BaseStage("menu") {
            @Override
            public void asyncLoad() {
                addActor(new BaseImage(config.bgPath));
                // buttonPath sets the number of buttons, so skinName and chapterPos need at least
                // as many entries or the indexing throws.
                for (int i = 0; i < config.buttonPath.length; i++) {
                    // A final copy made on each pass lets every listener keep its own 1-based
                    // number, so button 0 opens chapter 1.
                    final int chapter = i + 1;
                    SpineGroup button = new SpineGroup(config.buttonPath[i]);
                    button.getSpine().getSkeleton().setSkin(config.skinName[i]);
                    // Sizing comes after setSkin because the bounds depend on the skin's
                    // attachments, and before setPosition because Align.top uses the height.
                    button.setSizeToSpine();
                    // chapterPos is the top centre of the button.
                    button.setPosition(config.chapterPos[i].x, config.chapterPos[i].y, Align.top);
                    button.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            ChapterManager.get().gotoChapter(chapter);
                        }
                    });
                    addActor(button);
                }
            }

            @Override
            public void show() {
                playBgm(config.bgmPath);
            }
        });
    }
}
