/*
 * Wraps one spine SkeletonActor in a Group. Skeleton data is read from the .json beside the atlas
 * once for each atlas and scale and kept in a static cache, while each instance gets its own
 * Skeleton and AnimationState. setSizeToSpine fits the group to the skeleton's current bounds, the
 * playAnim overloads set an animation on a track with an optional callback on completion, and
 * animRun wraps such a call to make later.
 */
package com.elrotro.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.utils.SkeletonActor;

/** A group that shows the spine skeleton whose .json sits beside the given .atlas. */
public class SpineGroup extends Group {
    // Each skeleton is read once, by its atlas and scale.
    private static final ObjectMap<String, SkeletonData> datas = new ObjectMap<String, SkeletonData>();
    /**
     * One renderer serves every instance.
     */
    private static final SkeletonRenderer renderer = new SkeletonRenderer();

    private SkeletonActor spine;

    public SpineGroup(String atlas) {
        this(atlas, 1);
    }

    public SpineGroup(String atlas, float scale) {
        String key = atlas + "@" + scale;
        if (!datas.containsKey(key)) {
            // The atlas is loaded only when the key is missing, and it stays with the cached data.
            SkeletonJson json = new SkeletonJson(new TextureAtlas(atlas));
            json.setScale(scale);
            // The json path replaces each ".atlas" in the string with ".json".
            datas.put(key, json.readSkeletonData(Gdx.files.internal(atlas.replace(".atlas", ".json"))));
        }
        SkeletonData data = datas.get(key);
        // Each group gets its own Skeleton and AnimationState, so poses and animations stay apart
        // while the SkeletonData is shared.
        spine = new SkeletonActor(renderer, new Skeleton(data), new AnimationState(new AnimationStateData(data)));
        addActor(spine);
    }

    public SkeletonActor getSpine() {
        return spine;
    }

    /** Sizes the group to the skeleton, which then fills it from 0,0. */
    public void setSizeToSpine() {
        Skeleton skeleton = spine.getSkeleton();
        skeleton.setPosition(0, 0);
        // The world transform is updated so the bounds reflect the current skin and pose.
        skeleton.updateWorldTransform();
        Vector2 offset = new Vector2(), size = new Vector2();
        skeleton.getBounds(offset, size, new FloatArray());
        // If the bounds start at -50, -10 and measure 100 by 120, the actor moves to 50, 10 and
        // the group becomes 100 by 120.
        spine.setPosition(-offset.x, -offset.y);
        setSize(size.x, size.y);
    }

    public void playAnim(String name, boolean loop) {
        playAnim(name, loop, 0, null);
    }

    public void playAnim(String name, boolean loop, Runnable done) {
        playAnim(name, loop, 0, done);
    }

    /** done, if any, runs once, when this animation completes. */
    public void playAnim(String name, boolean loop, int track, final Runnable done) {
        // setAnimation replaces whatever was playing on that track.
        AnimationState.TrackEntry entry = spine.getAnimationState().setAnimation(track, name, loop);
        if (done == null) return;
        // The listener belongs to this entry only, so another animation set later does not trigger
        // it.
        entry.setListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                // Clearing the listener first keeps a looping animation's later completions from
                // running done again.
                entry.setListener(null);
                done.run();
            }
        });
    }

    /** A Runnable that makes the same playAnim call. */
    public Runnable animRun(String name, boolean loop) {
        // Track 0, with no callback.
        return animRun(name, loop, 0, null);
    }

    public Runnable animRun(final String name, final boolean loop, final int track, final Runnable done) {
        return new Runnable() {
            @Override
            public void run() {
                // playAnim runs when the Runnable runs, not when it is made.
                playAnim(name, loop, track, done);
            }
        };
    }
}
