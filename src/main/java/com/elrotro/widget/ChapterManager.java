package com.elrotro.widget;

/** Opens a lesson's chapters; the lesson registers its own with init(). */
public abstract class ChapterManager {
    private static ChapterManager manager;

    public static void init(ChapterManager chapterManager) {
        // init must run before any chapter button is clicked, and get returns null until then.
        manager = chapterManager;
    }

    public static ChapterManager get() {
        return manager;
    }

    /** Chapters are 1-based. */
    public abstract void gotoChapter(int which);
}
