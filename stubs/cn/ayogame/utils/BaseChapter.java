// Stand-in for the cn.ayogame.utils library (not available): a working replacement written
// from the lesson's calls.
package cn.ayogame.utils;

import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Constructor;

/** A chapter: the stages it plays, in the order they were added. */
public class BaseChapter {

	private final String chapterId;
	private final Array<Class<? extends BaseStage>> stages = new Array<Class<? extends BaseStage>>();
	private final Array<Object[]> args = new Array<Object[]>();

	public BaseChapter(String chapterId) {
		this.chapterId = chapterId;
	}

	public String getChapterId() {
		return chapterId;
	}

	/** Keeps the stage's class and the arguments of its constructor. */
	public void addStage(Class<? extends BaseStage> stage, Object... args) {
		stages.add(stage);
		this.args.add(args);
	}

	int size() {
		return stages.size;
	}

	/** Builds stage i from its class and arguments. */
	BaseStage newStage(int i) {
		try {
			for (Constructor<?> c : stages.get(i).getConstructors()) {
				if (c.getParameterTypes().length == args.get(i).length) {
					return (BaseStage) c.newInstance(args.get(i));
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		throw new IllegalArgumentException("No constructor of " + stages.get(i) + " takes these arguments");
	}
}
