/*
 * Parses the plist once into a texture and a map from key to number. act() emits particles at a
 * rate that spreads maxParticles over one lifespan while the clock is below duration, moves and
 * ages each particle, and drops it at the end of its lifespan. draw() renders each live particle
 * from its age alone.
 */
package com.elrotro.particleutil;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.badlogic.gdx.utils.XmlReader;

/**
 * A burst of particles from where the actor is placed, read from a cocos2d particle .plist. It
 * emits for the emitter's duration, maxParticles a life span, and removes itself once the last
 * particle has faded.
 */
public class CCParticleActor extends Actor {
    private ObjectFloatMap<String> values = new ObjectFloatMap<String>();
    private Texture texture;
    /** Each particle: x, y, speed x, speed y, age. */
    private Array<float[]> particles = new Array<float[]>();
    private float time, toEmit;

    public CCParticleActor(String plist) {
        FileHandle file = Gdx.files.internal(plist);
        // The dict holds <key> elements, each followed by its value; numbers are read once here.
        XmlReader.Element dict = new XmlReader().parse(file).getChildByName("dict");
        String textureFileName = null;
        // Keys sit at even indexes and their values just after them; the i + 1 bound skips a
        // trailing key that has no value.
        for (int i = 0; i + 1 < dict.getChildCount(); i += 2) {
            String key = dict.getChild(i).getText();
            XmlReader.Element value = dict.getChild(i + 1);
            // Of the string values only textureFileName is kept, and the text of every non-string
            // element is parsed as a float.
            if (value.getName().equals("string")) {
                if (key.equals("textureFileName")) textureFileName = value.getText();
            } else {
                values.put(key, Float.parseFloat(value.getText()));
            }
        }
        // The texture file is looked up beside the plist.
        texture = new Texture(file.sibling(textureFileName));
    }

    private float get(String key) {
        // A key the plist lacks reads as 0.
        return values.get(key, 0);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        float life = get("particleLifespan");
        time += delta;
        if (time < get("duration")) {
            // With maxParticles 50 and particleLifespan 2 this adds 25 a second, about 0.42 in a
            // 1/60 s frame, so a particle starts every two or three frames and the fraction
            // carries over.
            toEmit += delta * get("maxParticles") / life;
            // When maxParticles are alive the loop stops, and the toEmit left over carries to
            // later frames, so emission resumes as particles expire.
            for (; toEmit >= 1 && particles.size < get("maxParticles"); toEmit--) {
                // Angles are in degrees, spread uniformly over angle ± angleVariance.
                float angle = get("angle") + MathUtils.random(-1f, 1f) * get("angleVariance");
                particles.add(new float[]{0, 0, MathUtils.cosDeg(angle) * get("speed"),
                        MathUtils.sinDeg(angle) * get("speed"), 0});
            }
        }
        // Walking backwards lets removeIndex drop an entry without skipping the one after it.
        for (int i = particles.size - 1; i >= 0; i--) {
            float[] p = particles.get(i);
            p[0] += p[2] * delta;
            p[1] += p[3] * delta;
            p[4] += delta;
            if (p[4] >= life) particles.removeIndex(i);
        }
        // The texture belongs to this actor alone and is disposed together with its removal.
        if (time >= get("duration") && particles.size == 0) {
            remove();
            texture.dispose();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        float life = get("particleLifespan");
        for (float[] p : particles) {
            // Size and alpha both follow age / lifespan: at half its life a particle going from 64
            // to 0 is 32 wide and drawn at half alpha.
            float size = MathUtils.lerp(get("startParticleSize"), get("finishParticleSize"), p[4] / life);
            batch.setColor(get("startColorRed"), get("startColorGreen"), get("startColorBlue"),
                    (1 - p[4] / life) * parentAlpha);
            // Each particle is drawn centred on its offset from the actor's position.
            batch.draw(texture, getX() + p[0] - size / 2, getY() + p[1] - size / 2, size, size);
        }
        // The batch colour is reset so later draws are not tinted.
        batch.setColor(Color.WHITE);
    }
}
