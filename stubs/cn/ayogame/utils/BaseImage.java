// Stand-in for the cn.ayogame.utils library (not available): a working replacement written
// from the lesson's calls.
package cn.ayogame.utils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.ObjectMap;

/** An image sized to its picture. */
public class BaseImage extends Image {

	// Each picture is loaded once and kept, as stages come and go.
	private static final ObjectMap<String, Texture> textures = new ObjectMap<String, Texture>();

	public BaseImage(String path) {
		super(texture(path));
	}

	public BaseImage(TextureRegion region) {
		super(region);
	}

	private static Texture texture(String path) {
		if (!textures.containsKey(path)) textures.put(path, new Texture(path));
		return textures.get(path);
	}
}
