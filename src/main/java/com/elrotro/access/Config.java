package com.elrotro.access;

import com.badlogic.gdx.math.Vector2;

/** The look of a lesson's menu. */
public class Config {
    public String bgPath;
    public String bgmPath;
    /** Index i of buttonPath, skinName and chapterPos is chapter i + 1's button. */
    public String[] buttonPath;
    public String[] skinName;
    /**
     * skinName and chapterPos need at least as many entries as buttonPath.
     */
    public Vector2[] chapterPos;
}
