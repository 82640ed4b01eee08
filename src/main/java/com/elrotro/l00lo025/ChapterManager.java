/*
 * Builds one of this lesson's chapters on demand. gotoChapter turns a chapter number from 1 to 3
 * into a BaseChapter named by the matching ch constant, adds that chapter's stages, and hands it
 * to the current BaseScreen. Each BaseChapter is created fresh on every call.
 */
package com.elrotro.l00lo025;

import cn.ayogame.utils.BaseChapter;
import cn.ayogame.utils.BaseScreen;

import com.elrotro.g353.Stage353;
import com.elrotro.g354.Stage354;
import com.elrotro.g355.Stage355;
import com.elrotro.videoStage.VideoStage;

public class ChapterManager extends com.elrotro.widget.ChapterManager {
    public static final String CH_1 = "ch1";
    public static final String CH_2 = "ch2";
    public static final String CH_3 = "ch3";

    /**
     * Numbers outside 1 to 3 match no case, so no chapter is built and the screen's chapter is
     * left unchanged.
     */
    public void gotoChapter(int which) {
        BaseScreen screen = BaseScreen.getScreen();
        switch (which) {
            case 1:
                BaseChapter ch1 = new BaseChapter(CH_1);

                // Chapter one registers a VideoStage ahead of Stage353; chapters two and three add
                // only their single stage.
                ch1.addStage(VideoStage.class, ch1.getChapterId(), 0, VideoStage.VideoType.videoBar);
                ch1.addStage(Stage353.class, ch1.getChapterId());
                screen.setChapter(ch1);
                break;
            case 2:
                BaseChapter ch2 = new BaseChapter(CH_2);
                ch2.addStage(Stage354.class, ch2.getChapterId());
                screen.setChapter(ch2);
                break;
            case 3:
                BaseChapter ch3 = new BaseChapter(CH_3);
                ch3.addStage(Stage355.class, ch3.getChapterId());
                screen.setChapter(ch3);
                break;
        }
    }
}
