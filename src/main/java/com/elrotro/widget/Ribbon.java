/*
 * Adds 80 tinted rectangles just above the top of a stage; each falls past its foot while drifting
 * sideways and spinning for 1.5 to 3 seconds, then removes itself. The one white texture is made
 * on the first call and shared by every later one.
 */
package com.elrotro.widget;

import cn.ayogame.utils.BaseStage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** A short shower of coloured ribbons over a stage; each piece leaves when it has fallen. */
public class Ribbon {
    private static Texture piece;

    public static void show(BaseStage stage) {
        if (piece == null) {
            Pixmap pixmap = new Pixmap(12, 28, Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.WHITE);
            pixmap.fill();
            piece = new Texture(pixmap);
            pixmap.dispose();
        }
        for (int i = 0; i < 80; i++) {
            Image ribbon = new Image(piece);
            // The tint multiplies the white texture, with each channel between 0.3 and 1.
            ribbon.setColor(MathUtils.random(0.3f, 1), MathUtils.random(0.3f, 1), MathUtils.random(0.3f, 1), 1);
            // Pieces start anywhere across the width and up to 200 above the top.
            ribbon.setPosition(MathUtils.random(stage.getWidth()), stage.getHeight() + MathUtils.random(200));
            float time = MathUtils.random(1.5f, 3f);
            // On a stage 720 high a piece starting at 920 ends at -60, and one starting at 720
            // ends at -260, so with a height of 28 each ends below the foot.
            ribbon.addAction(Actions.sequence(Actions.parallel(
                    Actions.moveBy(MathUtils.random(-150, 150), -stage.getHeight() - 260, time),
                    Actions.rotateBy(MathUtils.random(360, 1080), time)), Actions.removeActor()));
            stage.addActor(ribbon);
        }
    }
}
