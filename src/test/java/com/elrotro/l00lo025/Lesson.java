package com.elrotro.l00lo025;

import static org.junit.Assert.*;

import cn.ayogame.utils.BaseEvent;
import cn.ayogame.utils.BaseMusic;
import cn.ayogame.utils.BaseStage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.elrotro.access.MainScreen;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.SynchronousQueue;

/** Runs the program once for all tests, as the launcher does, and drives it from the test thread. */
final class Lesson {
	/** What the host received: "wrong TAG" and "score STAGE SCORE". */
	static final List<String> results = new CopyOnWriteArrayList<String>();
	/**
	 * menu() is synchronized, so the program starts once for all tests in the JVM.
	 */
	private static boolean started;

	/** Starts the program if need be, and waits for the menu. */
	static synchronized BaseStage menu() {
		if (!started) {
			started = true;
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					// The window size is the same as the Launcher's, so the coordinates the tests
					// tap match the stage.
					Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
					config.setWindowedMode(1280, 720);
					new Lwjgl3Application(new MainGame(new BaseEvent() {
						@Override
						public void setWrong(String tag) {
							results.add("wrong " + tag);
						}

						@Override
						public void setScore(String stage, int score) {
							results.add("score " + stage + " " + score);
						}
					}), config);
				}
			});
			// The thread is a daemon, so the JVM can exit after the tests while the window loop
			// still runs.
			thread.setDaemon(true);
			thread.start();
		}
		// This waits up to 20 s for Gdx.app and a stage with input. on() needs Gdx.app to post to.
		for (float t = 0; t < 20 && (Gdx.app == null || stage() == null); t += 0.1f) {
			sleep(0.1f);
		}
		// A chapter that an earlier test left is ended.
		BaseStage menu = stage();
		for (; !isMenu(menu); menu = stage()) {
			// Each finish moves to the next stage. The loop waits for the input to leave that
			// stage before checking again.
			finish(menu);
			while (stage() == menu) sleep(0.1f);
		}
		// results are cleared so each test sees only its own lines.
		results.clear();
		return menu;
	}

	/** Runs call on the render thread, between two frames. */
	static <T> T on(final Callable<T> call) {
		// The SynchronousQueue makes the render thread wait at put until this thread takes.
		// Calling on() from the render thread itself would never return.
		final SynchronousQueue<Object[]> answer = new SynchronousQueue<Object[]>();
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// Slot 0 holds the value and slot 1 anything thrown. A throwable is rethrown,
				// wrapped, on the test thread.
				Object[] result = new Object[2];
				try {
					result[0] = call.call();
				} catch (Throwable t) {
					result[1] = t;
				}
				try {
					answer.put(result);
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}
		});
		try {
			Object[] result = answer.take();
			if (result[1] != null) throw new RuntimeException((Throwable) result[1]);
			@SuppressWarnings("unchecked")
			T value = (T) result[0];
			return value;
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** The stage shown, which has the input. */
	static BaseStage stage() {
		return on(new Callable<BaseStage>() {
			@Override
			public BaseStage call() {
				// The stage shown is the one holding the input, and it is cast to BaseStage.
				return (BaseStage) Gdx.input.getInputProcessor();
			}
		});
	}

	static boolean isMenu(BaseStage stage) {
		// The menu stage is an anonymous subclass made inside MainScreen's constructor, so
		// MainScreen is its enclosing class.
		return stage.getClass().getEnclosingClass() == MainScreen.class;
	}

	/** Ends the stage, as its own finish does. */
	static void finish(final BaseStage stage) {
		on(new Callable<Void>() {
			@Override
			public Void call() {
				stage.getOnFinish().run();
				return null;
			}
		});
	}

	/** Waits until a stage of that type shows (null: the menu), and returns it. */
	@SuppressWarnings("unchecked")
	static <T extends BaseStage> T waitStage(Class<T> type, float seconds) {
		for (float t = 0; t < seconds; t += 0.1f) {
			BaseStage stage = stage();
			// Classes are compared exactly, so a subclass does not match.
			if (type == null ? isMenu(stage) : stage.getClass() == type) return (T) stage;
			sleep(0.1f);
		}
		throw new AssertionError("no " + (type == null ? "menu" : type.getSimpleName()) + " after " + seconds + " s");
	}

	/** Waits until the field of the object holds true. */
	static void waitTrue(Object object, String field, float seconds) {
		for (float t = 0; t < seconds; t += 0.1f) {
			// The field must hold a Boolean.
			if ((Boolean) get(object, field)) return;
			sleep(0.1f);
		}
		throw new AssertionError(field + " still false after " + seconds + " s");
	}

	/** With no tap for the stage's idle time, it plays its question again, and not before. */
	static void assertAskedAgainWhenIdle(BaseStage game, float seconds) {
		final BaseMusic repeat = get(game, "repeat");
		Callable<Boolean> playing = new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return repeat.getMusic() != null && repeat.getMusic().isPlaying();
			}
		};
		// The question must be silent 1 s before the idle time and playing within 3 s after it.
		// For 10 s, that means silent at 9 s and playing by 12 s.
		sleep(seconds - 1);
		assertFalse("the question is asked again before " + seconds + " s", on(playing));
		boolean asked = false;
		for (float t = 0; t < 3 && !asked; t += 0.1f) {
			sleep(0.1f);
			asked = on(playing);
		}
		assertTrue("the question is asked again after " + seconds + " s", asked);
	}

	/** Taps the actor at its local x, y, through the program's input. */
	static void tap(final Actor actor, final float x, final float y) {
		on(new Callable<Void>() {
			@Override
			public Void call() {
				// The point goes from local to stage to screen coordinates. Screen y runs
				// downward.
				Vector2 point = actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
				InputProcessor input = Gdx.input.getInputProcessor();
				// A down and an up at one point, pointer 0 and button 0, make a click.
				input.touchDown((int) point.x, (int) point.y, 0, 0);
				input.touchUp((int) point.x, (int) point.y, 0, 0);
				return null;
			}
		});
	}

	static void tap(Actor actor) {
		tap(actor, actor.getWidth() / 2, actor.getHeight() / 2);
	}

	/** A field of the object or of its superclasses, read on the render thread. */
	@SuppressWarnings("unchecked")
	static <T> T get(final Object object, final String name) {
		return on(new Callable<T>() {
			@Override
			public T call() throws Exception {
				// The search walks up the superclasses and rethrows NoSuchFieldException once none
				// is left. A field on the object's own class hides one of the same name above it.
				for (Class<?> c = object.getClass(); ; c = c.getSuperclass()) {
					try {
						Field field = c.getDeclaredField(name);
						field.setAccessible(true);
						return (T) field.get(object);
					} catch (NoSuchFieldException e) {
						if (c.getSuperclass() == null) throw e;
					}
				}
			}
		});
	}

	/** Waits until the host has received this line. */
	static void waitResult(String line, float seconds) {
		// The final assert lists every result received when the line is missing.
		for (float t = 0; t < seconds && !results.contains(line); t += 0.1f) {
			sleep(0.1f);
		}
		assertTrue(results + " lacks " + line, results.contains(line));
	}

	static void sleep(float seconds) {
		try {
			// Timeouts count sleeps of 0.1 s, so time spent inside on() is not counted.
			Thread.sleep((long) (seconds * 1000));
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
