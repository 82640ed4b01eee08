// Stand-in for the cn.ayogame.utils library (not available): a working replacement written
// from the lesson's calls.
package cn.ayogame.utils;

import com.badlogic.gdx.scenes.scene2d.Group;

/** A group, either empty or holding a picture at 0,0 with the picture's size. */
public class BaseGroup extends Group {

	public BaseGroup() {
	}

	public BaseGroup(String path) {
		BaseImage image = new BaseImage(path);
		addActor(image);
		setSize(image.getWidth(), image.getHeight());
	}
}
