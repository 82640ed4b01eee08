// Stand-in for the cn.ayogame.utils library (not available): a working replacement written
// from the lesson's calls.
package cn.ayogame.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.utils.ScreenUtils;

/** A screen that shows its home stage, or the stages of a chapter one after another. */
public class BaseScreen extends ScreenAdapter {

	private static BaseScreen screen;
	private final BaseStage home;
	private BaseStage stage;
	private BaseChapter chapter;
	private int next;

	public BaseScreen(BaseStage home) {
		this.home = home;
	}

	/** The screen now shown. */
	public static BaseScreen getScreen() {
		return screen;
	}

	@Override
	public void show() {
		screen = this;
		home.asyncLoad();
		open(home);
	}

	/** Plays the chapter's stages in order, then the home stage again. */
	public void setChapter(BaseChapter chapter) {
		this.chapter = chapter;
		next = 0;
		openNext();
	}

	/** The stage has ended: its score goes to the host and the next stage follows. */
	void finish(BaseStage ended) {
		BaseGame.getEvent().setScore(ended.getClass().getSimpleName(), ended.getScore());
		openNext();
	}

	// Posted, so that the switch is never made inside the running stage's act.
	private void openNext() {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				if (next < chapter.size()) {
					BaseStage stage = chapter.newStage(next++);
					stage.asyncLoad();
					open(stage);
				} else {
					open(home);
				}
			}
		});
	}

	private void open(BaseStage next) {
		if (stage == home) {
			home.stop();
		} else if (stage != null) {
			stage.dispose();
		}
		stage = next;
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		Gdx.input.setInputProcessor(next);
		next.show();
	}

	@Override
	public void render(float delta) {
		ScreenUtils.clear(0, 0, 0, 1);
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}
}
