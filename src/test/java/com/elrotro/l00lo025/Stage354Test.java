/*
 * Drives the colouring game. The first test checks that a tap with no swatch chosen is ignored,
 * that a wrong colour reports a wrong tag, that a coloured region changes the drawn pixel and
 * counts once, and that each finished picture is captured into a frame. The second test
 * letterboxes the window and compares the capture's texture, row by row, with the frame buffer
 * under the picture.
 */
package com.elrotro.l00lo025;

import static com.elrotro.l00lo025.Lesson.*;
import static org.junit.Assert.*;

import cn.ayogame.utils.BaseGroup;
import cn.ayogame.utils.BaseImage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.elrotro.g354.Stage354;

import org.junit.Test;
import org.lwjgl.opengl.GL11;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Callable;

public class Stage354Test {
	/** For each picture, a point inside each of its regions (the picture's own x, y) and its colour. */
	private static final String[] REGIONS = {
			"414,359,1 413,326,3 413,459,8 412,238,7 412,210,8 413,153,2 415,102,5 413,76,4 415,30,5 536,129,2 "
					+ "560,181,4 577,130,5 603,155,4 559,67,7 643,315,8 679,298,3 688,281,1 687,194,7 655,171,8 "
					+ "655,126,1 621,64,2 696,40,2 773,69,2",
			"390,439,3 389,367,1 388,309,2 389,241,5 388,219,1 424,176,8 505,202,1 513,266,1 494,78,6 607,172,3 "
					+ "630,276,2 583,253,1 544,165,2 619,346,3 736,184,3",
			"349,355,3 348,159,3 478,276,1 509,107,4 346,40,6 506,29,5"};

	@Test
	public void threePicturesWithOneWrongColourScore99AndTheQuestionRepeatsWhenIdle() {
		// The menu point of the second chapter's button.
		tap(menu().getRoot(), 573, 690);
		Stage354 game = waitStage(Stage354.class, 5);
		waitTrue(game, "canClick", 10);
		assertAskedAgainWhenIdle(game, 15);

		BaseImage[] colors = get(game, "colors");
		BaseImage[] pictures = get(game, "bigImage");
		BaseImage picture = pictures[0];
		BaseImage[] overlays = get(game, "p1");
		// The overlay's pixel before any colouring, for comparison later.
		int uncoloured = pixel(game, overlays[0]);
		tap(picture, 414, 359);
		assertTrue("no swatch chosen yet: the tap is ignored", results.isEmpty());
		// colors[1] is colour 2, while REGIONS gives the region at 414,359 colour 1, so this tap
		// is wrong.
		tap(colors[1]);
		tap(picture, 414, 359);
		assertEquals(Arrays.asList("wrong lo_rot005"), results);
		for (int step = 0; step < 3; step++) {
			waitTrue(game, "canClick", 10);
			picture = pictures[step];
			BaseImage shot = get(game, "screenshot");
			for (String region : REGIONS[step].split(" ")) {
				String[] r = region.split(",");
				// Colour numbers are 1-based, and colors is 0-based.
				tap(colors[Integer.parseInt(r[2]) - 1]);
				tap(picture, Float.parseFloat(r[0]), Float.parseFloat(r[1]));
				// This holds only after the first region is coloured, and tapping that region
				// again must leave the count at 1.
				if (step == 0 && get(game, "shapeNum").equals(1)) {
					tap(picture, Float.parseFloat(r[0]), Float.parseFloat(r[1]));
					assertEquals("a region shows once", 1, (int) get(game, "shapeNum"));
					sleep(0.5f);
					assertNotEquals("its colour shows on the picture", uncoloured, pixel(game, overlays[0]));
				}
			}
			// Waits up to 3 s for the screenshot field to be replaced.
			for (int i = 0; i < 30 && get(game, "screenshot") == shot; i++) sleep(0.1f);
			assertTrue("the picture is captured into a frame", ((BaseImage) get(game, "screenshot")).getParent() instanceof BaseGroup);
		}
		waitStage(null, 6);
		assertEquals(Arrays.asList("wrong lo_rot005", "score Stage354 99"), results);
	}

	@Test
	public void inAWindowOfAnotherHeightTheCaptureHoldsThePicture() {
		tap(menu().getRoot(), 573, 690);
		final Stage354 game = waitStage(Stage354.class, 5);
		final BaseImage picture = ((BaseImage[]) get(game, "bigImage"))[0];
		// Letterboxed: the stage shows 960 x 540 pixels, 30 above the window's foot.
		window(960, 600);
		try {
			on(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					// Drawing first puts the current picture in the frame buffer before screenShot
					// reads it.
					game.draw();
					Method screenShot = Stage354.class.getDeclaredMethod("screenShot", BaseImage.class);
					screenShot.setAccessible(true);
					TextureRegion shot = ((TextureRegionDrawable) ((BaseImage) screenShot.invoke(game, picture)).getDrawable()).getRegion();
					Vector2 low = picture.localToScreenCoordinates(new Vector2(0, 0));
					Vector2 high = picture.localToScreenCoordinates(new Vector2(picture.getWidth(), picture.getHeight()));
					int w = (int) (high.x - low.x);
					// Screen y grows downwards, so local 0,0 has the larger screen y.
					int h = (int) (low.y - high.y);
					assertEquals(w, shot.getRegionWidth());
					assertEquals(h, shot.getRegionHeight());
					// The frame buffer counts y up from the window's foot, hence the height minus
					// the screen y.
					byte[] screen = ScreenUtils.getFrameBufferPixels((int) low.x, (int) (Gdx.graphics.getHeight() - low.y), w, h, false);
					// Texture rows are as wide as the texture, which may exceed the region, at 4
					// bytes a pixel.
					int rowBytes = shot.getTexture().getWidth() * 4;
					ByteBuffer pixels = BufferUtils.newByteBuffer(rowBytes * shot.getTexture().getHeight());
					shot.getTexture().bind();
					// The whole level-0 image of the texture is read back through desktop GL.
					GL11.glGetTexImage(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
					byte[] row = new byte[w * 4];
					for (int y = 0; y < h; y++) {
						// Row y of the texture's first w pixels is compared with row y of the
						// frame-buffer read.
						pixels.position(y * rowBytes);
						pixels.get(row);
						assertArrayEquals("row " + y, Arrays.copyOfRange(screen, y * w * 4, (y + 1) * w * 4), row);
					}
					return null;
				}
			});
		} finally {
			// The size is restored even on failure, since later tests share the one program.
			window(1280, 720);
		}
	}

	/** Sizes the window, and waits until the program has its new size. */
	private static void window(final int width, final int height) {
		Callable<Boolean> sized = new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Only the height is checked, and the resize is asked for again on each poll until
				// it arrives.
				if (Gdx.graphics.getHeight() == height) return true;
				Gdx.graphics.setWindowedMode(width, height);
				return false;
			}
		};
		// Each poll is a separate render-thread call, so the resize can happen between them; after
		// 5 s it gives up without an error.
		for (float t = 0; t < 5 && !on(sized); t += 0.1f) sleep(0.1f);
	}

	/** The colour that the stage draws at the centre of the actor. */
	private static int pixel(final Stage354 game, final Actor actor) {
		return on(new Callable<Integer>() {
			@Override
			public Integer call() {
				game.draw();
				Vector2 point = actor.localToScreenCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
				ByteBuffer rgba = BufferUtils.newByteBuffer(4);
				// GL counts rows from the bottom, so a screen y of 0 maps to row back-buffer
				// height - 1.
				Gdx.gl.glReadPixels((int) point.x, Gdx.graphics.getBackBufferHeight() - 1 - (int) point.y, 1, 1, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, rgba);
				// The four bytes are packed into one int, and only equality is used, so byte order
				// does not matter.
				return rgba.getInt(0);
			}
		});
	}
}
