/*
 * Fills the shared Config fields with this lesson's menu settings: background image, background
 * music, and a button atlas, skin name and screen position for each of three chapters. The three
 * arrays are filled in parallel, one entry per chapter, so they keep the same length.
 */
package com.elrotro.l00lo025;

import com.badlogic.gdx.math.Vector2;
import com.elrotro.access.Config;

public class LessonConfig extends Config {
    public static final String MIRROR = "lo_rot005";
    public static final String OBSERVER = "lo_obs005";
    public static final String ROTATE = "lo_rot006";

    public LessonConfig() {
        bgPath = "claz/mainStage/image/rgb565_bg.png";
        bgmPath = "claz/mainStage/sound/bgm_LO_menu.mp3";
        buttonPath = new String[]{
                "claz/mainStage/anim/three.atlas",
                "claz/mainStage/anim/three.atlas",
                "claz/mainStage/anim/three.atlas",
        };
        skinName = new String[]{
                "1", "2", "3",
        };
        chapterPos = new Vector2[]{
                new Vector2(180, 434),
                new Vector2(573, 710),
                new Vector2(998, 436),
        };
    }
}
