package com.elrotro.widget;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;

/** A chapter's title: plays once in the middle of a stage, then leaves it. */
public class TitleEffect extends SpineGroup {
    private static final ObjectMap<String, TitleEffect> effects = new ObjectMap<String, TitleEffect>();

    private TitleEffect(String atlas) {
        super(atlas);
    }

    /** One effect an atlas. */
    public static TitleEffect get(String atlas) {
        // One instance is reused by every caller with that atlas. It sits on one stage at a time,
        // and show moves it from any earlier parent.
        if (!effects.containsKey(atlas)) effects.put(atlas, new TitleEffect(atlas));
        return effects.get(atlas);
    }

    public TitleEffect setSkin(String skin) {
        getSpine().getSkeleton().setSkin(skin);
        // The effect is resized after the skin change, because the bounds follow the skin's
        // attachments.
        setSizeToSpine();
        return this;
    }

    /** Plays anim once centred on centre, then leaves the stage and runs done. */
    public void show(Stage stage, String anim, Vector2 centre, final Runnable done) {
        // centre is in the coordinates of the stage it is added to.
        setPosition(centre.x, centre.y, Align.center);
        stage.addActor(this);
        playAnim(anim, false, new Runnable() {
            @Override
            public void run() {
                // The effect is removed before done runs, so done may show it again without being
                // undone.
                remove();
                done.run();
            }
        });
    }
}
