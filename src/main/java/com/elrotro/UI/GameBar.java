package com.elrotro.UI;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

/** A row of marks across the top of a stage, one for each step of a game, filled as it goes. */
public class GameBar extends Group {
    private static final Color EMPTY = new Color(1, 1, 1, 0.4f);
    private static Texture mark;

    private Array<Image> marks = new Array<Image>();
    private int times;

    public GameBar(Stage stage, int times, int total) {
        // One texture is built on first use and shared by every bar.
        if (mark == null) {
            Pixmap pixmap = new Pixmap(40, 40, Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.WHITE);
            pixmap.fillCircle(20, 20, 19);
            mark = new Texture(pixmap);
            pixmap.dispose();
        }
        for (int i = 0; i < total; i++) {
            Image image = new Image(mark);
            image.setPosition(i * 56, 0);
            image.setColor(EMPTY);
            addActor(image);
            marks.add(image);
        }
        // Marks are 40 wide on a 56 step, so the 16 gap after the last mark is dropped. For
        // example, 3 marks span 3 * 56 - 16 = 152.
        setSize(total * 56 - 16, 40);
        setPosition((stage.getWidth() - getWidth()) / 2, stage.getHeight() - 60);
        for (int i = 0; i < times; i++) {
            addTimes(true);
        }
    }

    /** A right step fills the next mark. */
    public void addTimes(boolean right) {
        // A wrong step fills nothing. At most total right steps are allowed, since the next one
        // would read past the last mark.
        if (right) marks.get(times++).setColor(Color.GOLD);
    }

    /** How many marks are filled. */
    public int getTimes() {
        return times;
    }
}
