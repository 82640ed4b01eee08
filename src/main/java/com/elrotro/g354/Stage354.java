/*
 * Runs a three-round coloring activity. The player picks one of eight color swatches, then taps
 * regions of a line picture, and each region tapped with its expected color fades in a hidden
 * overlay image. asyncLoad builds the background, swatches, sounds and polygon hit regions, then
 * builds round 1; show plays the intro voices and only then opens input. One ClickListener serves
 * both swatches and pictures, keeping the chosen color in colorNum and the reveal count in
 * shapeNum. When a round's count reaches its overlay array length, input closes, the picture is
 * captured into a framed image, the round's actors are removed and the next round is built; after
 * round 3 a ribbon and the finish callback run.
 */
package com.elrotro.g354;

import cn.ayogame.utils.BaseGroup;
import cn.ayogame.utils.BaseImage;
import cn.ayogame.utils.BaseMusic;
import cn.ayogame.utils.BaseSound;
import cn.ayogame.utils.BaseStage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;
import com.elrotro.UI.GameBar;
import com.elrotro.l00lo025.LessonConfig;
import com.elrotro.widget.Ribbon;
import com.elrotro.widget.TitleEffect;

/**
 * Rounds run in a fixed order, 1 to 3. The listener reads step, shapeNum, colorNum and canClick,
 * and actions queued on bg schedule each change of round.
 */
public class Stage354 extends BaseStage {

	private GameBar bar;

	private BaseImage bg;

	/**
	 * Eight swatches, each tagged with a user object from 1 to 8 that becomes colorNum when it is
	 * tapped.
	 */
	private BaseImage[] colors = new BaseImage[8];

	private BaseImage bg2;

	private BaseImage bank;

	/**
	 * Read when the stage object is built. The round builders place images at height minus a
	 * value, so those values count down from the top edge of the stage.
	 */
	private float height = getHeight();

	/**
	 * Overlays for round 1, one per colorable area. Their count, 23, is the number of correct
	 * reveals that ends the round.
	 */
	private BaseImage[] p1 = new BaseImage[23];

	/**
	 * Overlays for round 2; 15 reveals end the round.
	 */
	private BaseImage[] p2 = new BaseImage[15];

	/**
	 * Overlays for round 3; 6 reveals end the round.
	 */
	private BaseImage[] p3 = new BaseImage[6];

	/**
	 * Hit regions for round 1, given as flat x, y vertex pairs. Several regions can share one
	 * overlay, so 54 regions serve 23 overlays.
	 */
	private Polygon[] shape1 = new Polygon[54];

	/**
	 * Hit regions for round 2: 25 regions for 15 overlays.
	 */
	private Polygon[] shape2 = new Polygon[25];
	/**
	 * Hit regions for round 3: 11 regions for 6 overlays.
	 */
	private Polygon[] shape3 = new Polygon[11];

	private Array<BaseImage> stepActors = new Array<BaseImage>();

	/**
	 * Stays 0 until the first swatch tap, and image taps are ignored while it is 0.
	 */
	private int colorNum = 0;

	/**
	 * Holds 1, 2 or 3. The listener treats any value other than 1 or 2 as round 3.
	 */
	private int step = 1;

	/**
	 * Starts false and turns true only after both start voices finish. It is set false at each
	 * round's end and true again when the next round is built, so taps during a transition are
	 * dropped.
	 */
	private boolean canClick = false;

	private int shapeNum = 0;

	private BaseSound sound;

	/**
	 * Counts every wrong-color tap on any region in any round, even on a region already revealed.
	 * getScore subtracts it.
	 */
	private int wrongTimes = 0;

	/**
	 * The line image of each round, indexed by step minus one. It is the area captured into the
	 * frame at the round's end.
	 */
	private BaseImage[] bigImage = new BaseImage[3];

	/**
	 * Holds the latest capture; each round overwrites it.
	 */
	private BaseImage screenshot;

	// The screenshots' textures, released with the stage.
	private Array<Texture> shots = new Array<Texture>();

	/**
	 * Prompt that act replays after 15 idle seconds. The next image tap stops it.
	 */
	private BaseMusic repeat;

	/**
	 * Voice for a wrong tap. showColor starts it only when it is not already playing.
	 */
	private BaseMusic preferwrong;

	public Stage354(String name) {
		super(name);
	}

	/**
	 * Builds what stays for all rounds, then round 1. The swatches are added after the bar and
	 * bank, so they draw above them.
	 */
	public void asyncLoad() {
		bar = new GameBar(this, 0, 3);
		bg = new BaseImage("ch2/g354/img/rgb565_bg.png");
		bg2 = new BaseImage("ch2/g354/img/rgb565_bg2.png");
		bg2.setPosition(0, -20);
		bank = new BaseImage("ch2/g354/img/rgb4444_bank.png");
		bank.setPosition(200, 4);

		addActors(bg, bg2, bar, bank);

		for (int i = 0; i < colors.length; i++) {
			colors[i] = new BaseImage("ch2/g354/img/rgb4444_ui_color" + (i + 1) + ".png");
			// Swatches sit in a row with a 6-unit gap. For example, with a 60-wide swatch the
			// third one (i = 2) starts at 296 + 66 * 2 = 428.
			colors[i].setPosition(296 + (colors[i].getWidth() + 6) * i, 57);
			colors[i].setName("color");
			colors[i].setUserObject(i + 1);
			colors[i].setOrigin(Align.center);
			addActor(colors[i]);
			colors[i].addListener(listener);
		}

		repeat = new BaseMusic(this, "ch2/g354/sound/lvo_repeat_quention.mp3");
		preferwrong = new BaseMusic(this, "ch2/g354/sound/lvo_prefer_wrong.mp3");
		addmusic(repeat);
		addmusic(preferwrong);

		sound = new BaseSound(this, 0.5f);
		sound.add("click", "ch2/g354/sound/sfx_button_in.mp3");
		sound.add("wrong", "ch2/g354/sound/sfx_wrong.mp3");
		sound.add("nextstep", "ch2/g354/sound/sfx_xiayilunchuxian.mp3");
		sound.add("zhengque", "ch2/g354/sound/sfx_zhengque.mp3");
		sound.add("paizhao", "ch2/g354/sound/sfx_paizhao.mp3");
		sound.add("title", "ch2/g354/sound/svo_title_ch2.mp3");

		// Vertices are in the local space of the round's line image, because the listener that
		// tests them is attached to that image and ClickListener reports x and y relative to the
		// listener's actor.
		shape1[0] = new Polygon(new float[] { 409, 352, 410, 435, 444, 425, 465, 397, 451, 365 });
		shape1[1] = new Polygon(new float[] { 446, 359, 409, 348, 408, 320, 434, 324, 458, 333, 475, 346 });
		shape1[2] = new Polygon(new float[] { 467, 393, 447, 360, 475, 348, 494, 373, 489, 411 });
		shape1[3] = new Polygon(new float[] { 451, 446, 489, 412, 467, 391, 453, 423 });
		shape1[4] = new Polygon(new float[] { 451, 424, 451, 445, 408, 450, 408, 435 });
		shape1[5] = new Polygon(new float[] { 408, 454, 411, 489, 435, 471, 434, 454 });
		shape1[6] = new Polygon(new float[] { 436, 450, 436, 467, 491, 456, 484, 426 });
		shape1[7] = new Polygon(new float[] { 483, 424, 492, 453, 545, 418, 561, 370, 496, 380 });
		shape1[8] = new Polygon(new float[] { 463, 331, 495, 374, 559, 370, 546, 318, 476, 292 });
		shape1[9] = new Polygon(new float[] { 475, 291, 460, 332, 407, 316, 412, 289 });
		shape1[10] = new Polygon(new float[] { 407, 232, 411, 282, 466, 289, 472, 245 });
		shape1[11] = new Polygon(new float[] { 410, 164, 407, 226, 491, 243, 532, 200, 523, 138 });
		shape1[12] = new Polygon(new float[] { 516, 105, 486, 142, 524, 135, 529, 99 });
		shape1[13] = new Polygon(new float[] { 503, 29, 515, 96, 530, 91, 535, 41 });
		shape1[14] = new Polygon(new float[] { 408, 149, 409, 164, 487, 145, 472, 131 });
		shape1[15] = new Polygon(new float[] { 487, 85, 468, 130, 488, 142, 517, 98 });
		shape1[16] = new Polygon(new float[] { 456, 26, 486, 81, 514, 97, 499, 33 });
		shape1[17] = new Polygon(new float[] { 410, 95, 410, 146, 465, 131, 475, 112 });
		shape1[18] = new Polygon(new float[] { 410, 51, 408, 92, 476, 110, 482, 76 });
		shape1[19] = new Polygon(new float[] { 410, 25, 410, 49, 479, 70, 454, 25 });
		shape1[20] = new Polygon(new float[] { 533, 40, 531, 209, 551, 203, 553, 45 });
		shape1[21] = new Polygon(new float[] { 572, 195, 555, 189, 561, 113, 572, 115 });
		shape1[22] = new Polygon(new float[] { 590, 115, 574, 113, 570, 162, 581, 196, 607, 200 });
		shape1[23] = new Polygon(new float[] { 622, 147, 669, 193, 629, 200, 602, 173, 596, 151 });
		shape1[24] = new Polygon(new float[] { 590, 111, 596, 149, 621, 147, 609, 107 });
		shape1[25] = new Polygon(new float[] { 560, 107, 611, 106, 608, 39, 563, 43, 554, 65 });
		shape1[26] = new Polygon(new float[] { 625, 307, 664, 341, 738, 347, 779, 333 });
		shape1[27] = new Polygon(new float[] { 732, 324, 780, 329, 803, 306, 801, 284, 768, 295 });
		shape1[28] = new Polygon(new float[] { 614, 277, 623, 304, 679, 314, 638, 241 });
		shape1[29] = new Polygon(new float[] { 763, 257, 791, 241, 755, 214, 709, 206, 702, 230, 737, 246 });
		shape1[30] = new Polygon(new float[] { 660, 278, 694, 238, 708, 209, 637, 235 });
		shape1[31] = new Polygon(new float[] { 696, 307, 682, 288, 669, 298, 694, 320 });
		shape1[32] = new Polygon(new float[] { 732, 303, 697, 304, 696, 321, 733, 322 });
		shape1[33] = new Polygon(new float[] { 750, 281, 736, 300, 735, 322, 768, 286 });
		shape1[34] = new Polygon(new float[] { 761, 260, 766, 282, 748, 281, 740, 261 });
		shape1[35] = new Polygon(new float[] { 683, 264, 711, 253, 722, 239, 678, 251 });
		shape1[36] = new Polygon(new float[] { 669, 295, 663, 271, 685, 262, 682, 287 });
		shape1[37] = new Polygon(new float[] { 711, 254, 740, 261, 762, 263, 723, 241 });
		shape1[38] = new Polygon(new float[] { 762, 257, 768, 292, 807, 284, 793, 242 });
		shape1[39] = new Polygon(new float[] { 681, 282, 691, 303, 717, 307, 748, 290, 738, 258, 696, 256 });
		shape1[40] = new Polygon(new float[] { 681, 190, 685, 211, 746, 213, 750, 189, 715, 179 });
		shape1[41] = new Polygon(new float[] { 640, 169, 665, 184, 762, 185, 798, 143, 694, 155 });
		shape1[42] = new Polygon(new float[] { 636, 166, 685, 156, 643, 129, 620, 137 });
		shape1[43] = new Polygon(new float[] { 609, 74, 617, 132, 642, 130, 657, 93 });
		shape1[44] = new Polygon(new float[] { 686, 47, 741, 84, 660, 92, 635, 79 });
		shape1[45] = new Polygon(new float[] { 612, 35, 650, 62, 687, 47, 706, 5, 654, 3 });
		shape1[46] = new Polygon(new float[] { 705, 18, 724, 47, 762, 62, 800, 24, 706, 1 });
		shape1[47] = new Polygon(new float[] { 742, 85, 758, 143, 796, 143, 811, 81 });
		shape1[48] = new Polygon(new float[] { 716, 64, 743, 83, 773, 81, 757, 61, 722, 48 });
		shape1[49] = new Polygon(new float[] { 806, 28, 785, 42, 808, 77 });
		shape1[50] = new Polygon(new float[] { 648, 134, 710, 158, 760, 145, 771, 106, 714, 81, 657, 97 });
		shape1[51] = new Polygon(new float[] { 614, 64, 622, 79, 645, 77, 644, 52, 627, 45 });
		shape1[52] = new Polygon(new float[] { 689, 33, 693, 52, 712, 57, 719, 35, 701, 21 });
		shape1[53] = new Polygon(new float[] { 770, 53, 768, 76, 790, 81, 795, 69, 788, 50 });

		shape2[0] = new Polygon(new float[] { 385, 432, 386, 510, 417, 495, 423, 467, 412, 439 });
		shape2[1] = new Polygon(new float[] { 384, 361, 385, 384, 425, 403, 432, 371 });
		shape2[2] = new Polygon(new float[] { 435, 370, 424, 402, 483, 380, 505, 324, 487, 319 });
		shape2[3] = new Polygon(new float[] { 422, 288, 413, 312, 539, 328, 543, 309 });
		shape2[4] = new Polygon(new float[] { 383, 273, 384, 291, 413, 310, 423, 286 });
		shape2[5] = new Polygon(new float[] { 384, 303, 383, 357, 432, 369, 483, 321 });
		shape2[6] = new Polygon(new float[] { 384, 237, 384, 270, 516, 302, 493, 227, 448, 220 });
		shape2[7] = new Polygon(new float[] { 382, 215, 385, 237, 448, 216, 437, 206 });
		shape2[8] = new Polygon(new float[] { 476, 66, 459, 58, 437, 205, 453, 216 });
		shape2[9] = new Polygon(new float[] { 428, 115, 418, 185, 435, 201, 456, 68 });
		shape2[10] = new Polygon(new float[] { 386, 194, 384, 213, 435, 205, 421, 187 });
		shape2[11] = new Polygon(new float[] { 502, 183, 500, 211, 545, 222, 542, 197 });
		shape2[12] = new Polygon(new float[] { 473, 66, 471, 170, 497, 208, 503, 179, 487, 78 });
		shape2[13] = new Polygon(new float[] { 507, 284, 527, 298, 556, 284, 544, 243, 511, 238 });
		shape2[14] = new Polygon(new float[] { 488, 75, 502, 180, 538, 197, 544, 88, 525, 56 });
		shape2[15] = new Polygon(new float[] { 600, 172, 619, 210, 670, 211, 688, 169, 670, 136, 626, 133 });
		shape2[16] = new Polygon(new float[] { 622, 272, 635, 305, 665, 306, 675, 271 });
		shape2[17] = new Polygon(new float[] { 570, 252, 590, 265, 705, 261, 726, 246, 641, 228 });
		shape2[18] = new Polygon(new float[] { 569, 225, 572, 250, 622, 233, 604, 213 });
		shape2[19] = new Polygon(new float[] { 692, 211, 677, 233, 725, 246, 726, 222 });
		shape2[20] = new Polygon(new float[] { 536, 153, 554, 231, 609, 211, 590, 84, 546, 88 });
		shape2[21] = new Polygon(new float[] { 589, 83, 599, 133, 744, 138, 741, 86 });
		shape2[22] = new Polygon(new float[] { 692, 138, 675, 205, 730, 221, 734, 138 });
		shape2[23] = new Polygon(new float[] { 613, 349, 631, 376, 675, 373, 687, 338, 669, 310, 622, 316 });
		shape2[24] = new Polygon(new float[] { 746, 139, 767, 162, 766, 205, 743, 234, 726, 180 });

		shape3[0] = new Polygon(new float[] { 345, 349, 344, 385, 385, 373, 394, 360 });
		shape3[1] = new Polygon(new float[] { 344, 154, 343, 183, 471, 223, 492, 182, 384, 148 });
		shape3[2] = new Polygon(new float[] { 496, 184, 474, 219, 458, 271, 511, 241, 515, 212 });
		shape3[3] = new Polygon(new float[] { 525, 243, 508, 245, 458, 284, 564, 267 });
		shape3[4] = new Polygon(new float[] { 428, 99, 386, 145, 543, 199, 634, 163 });
		shape3[5] = new Polygon(new float[] { 341, 55, 508, 68, 501, 123, 423, 93 });
		shape3[6] = new Polygon(new float[] { 668, 136, 632, 167, 647, 228, 690, 183 });
		shape3[7] = new Polygon(new float[] { 510, 70, 503, 116, 636, 163, 664, 136, 601, 89 });
		shape3[8] = new Polygon(new float[] { 343, 14, 341, 56, 602, 86, 495, 30 });
		shape3[9] = new Polygon(new float[] { 617, 76, 599, 85, 668, 134 });
		shape3[10] = new Polygon(new float[] { 493, 29, 592, 77, 616, 77, 611, 26, 551, 0 });

		// Round 1 is built here but stays unclickable until show sets canClick.
		showStep1();
	}

	/**
	 * Round 1's images appear at full opacity at once, unlike rounds 2 and 3, which fade in. The
	 * line image on top carries the listener and is the area captured when the round ends.
	 */
	private void showStep1() {
		BaseImage down = new BaseImage("ch2/g354/img/rgb4444_p1down_307_603.png");
		// For a stage 720 high, this image's bottom edge sits at y = 720 - 603 = 117.
		down.setPosition(307, height - 603);
		BaseImage up = new BaseImage("ch2/g354/img/rgb4444_line1up_306_604.png");
		up.setPosition(306, height - 604);
		up.setName("image");
		bigImage[0] = up;

		addActors(down, up);
		up.addListener(listener);

		stepActors.add(down);
		stepActors.add(up);

		p1[0] = new BaseImage("ch2/g354/img/rgb4444_p1_715_253.png");
		// Overlays start fully transparent. showColor fades one in when one of its regions is
		// tapped with the right color.
		p1[0].setColor(1, 1, 1, 0);
		p1[0].setPosition(715, height - 253);
		p1[1] = new BaseImage("ch2/g354/img/rgb4444_p1_715_281.png");
		p1[1].setColor(1, 1, 1, 0);
		p1[1].setPosition(715, height - 281);
		p1[2] = new BaseImage("ch2/g354/img/rgb4444_p1_715_314.png");
		p1[2].setColor(1, 1, 1, 0);
		p1[2].setPosition(715, height - 314);
		p1[3] = new BaseImage("ch2/g354/img/rgb4444_p1_715_371.png");
		p1[3].setColor(1, 1, 1, 0);
		p1[3].setPosition(715, height - 371);
		p1[4] = new BaseImage("ch2/g354/img/rgb4444_p1_715_571.png");
		p1[4].setColor(1, 1, 1, 0);
		p1[4].setPosition(715, height - 571);
		p1[5] = new BaseImage("ch2/g354/img/rgb4444_p1_715_577.png");
		p1[5].setColor(1, 1, 1, 0);
		p1[5].setPosition(715, height - 577);
		p1[6] = new BaseImage("ch2/g354/img/rgb4444_p1_715_509.png");
		p1[6].setColor(1, 1, 1, 0);
		p1[6].setPosition(715, height - 509);
		p1[7] = new BaseImage("ch2/g354/img/rgb4444_p1_715_552.png");
		p1[7].setColor(1, 1, 1, 0);
		p1[7].setPosition(715, height - 552);
		p1[8] = new BaseImage("ch2/g354/img/rgb4444_p1_715_579.png");
		p1[8].setColor(1, 1, 1, 0);
		p1[8].setPosition(715, height - 579);
		p1[9] = new BaseImage("ch2/g354/img/rgb4444_p1_833_564.png");
		p1[9].setColor(1, 1, 1, 0);
		p1[9].setPosition(833, height - 564);
		p1[10] = new BaseImage("ch2/g354/img/rgb4444_p1_859_491.png");
		p1[10].setColor(1, 1, 1, 0);
		p1[10].setPosition(859, height - 491);
		p1[11] = new BaseImage("ch2/g354/img/rgb4444_p1_877_491.png");
		p1[11].setColor(1, 1, 1, 0);
		p1[11].setPosition(877, height - 491);
		p1[12] = new BaseImage("ch2/g354/img/rgb4444_p1_898_496.png");
		p1[12].setColor(1, 1, 1, 0);
		p1[12].setPosition(898, height - 496);
		p1[13] = new BaseImage("ch2/g354/img/rgb4444_p1_859_567.png");
		p1[13].setColor(1, 1, 1, 0);
		p1[13].setPosition(859, height - 567);
		p1[14] = new BaseImage("ch2/g354/img/rgb4444_p1_926_392.png");
		p1[14].setColor(1, 1, 1, 0);
		p1[14].setPosition(926, height - 392);
		p1[15] = new BaseImage("ch2/g354/img/rgb4444_p1_970_364.png");
		p1[15].setColor(1, 1, 1, 0);
		p1[15].setPosition(970, height - 364);
		p1[16] = new BaseImage("ch2/g354/img/rgb4444_p1_986_351.png");
		p1[16].setColor(1, 1, 1, 0);
		p1[16].setPosition(986, height - 351);
		p1[17] = new BaseImage("ch2/g354/img/rgb4444_p1_988_425.png");
		p1[17].setColor(1, 1, 1, 0);
		p1[17].setPosition(988, height - 425);
		p1[18] = new BaseImage("ch2/g354/img/rgb4444_p1_913_601.png");
		p1[18].setColor(1, 1, 1, 0);
		p1[18].setPosition(913, height - 601);
		p1[19] = new BaseImage("ch2/g354/img/rgb4444_p1_949_519.png");
		p1[19].setColor(1, 1, 1, 0);
		p1[19].setPosition(949, height - 519);
		p1[20] = new BaseImage("ch2/g354/img/rgb4444_p1_922_558.png");
		p1[20].setColor(1, 1, 1, 0);
		p1[20].setPosition(922, height - 558);
		p1[21] = new BaseImage("ch2/g354/img/rgb4444_p1_995_581.png");
		p1[21].setColor(1, 1, 1, 0);
		p1[21].setPosition(995, height - 581);
		p1[22] = new BaseImage("ch2/g354/img/rgb4444_p1_1071_557.png");
		p1[22].setColor(1, 1, 1, 0);
		p1[22].setPosition(1071, height - 557);

		// Each overlay is also listed in stepActors, so the round's end removes it.
		for (int i = 0; i < p1.length; i++) {
			addActor(p1[i]);
			stepActors.add(p1[i]);
		}

		// Keeps the line image above the overlays. Scene2d hands a tap to the topmost touchable
		// actor, so if an overlay were on top the tap would miss the listener.
		up.toFront();
	}

	/**
	 * Clearing first keeps the previous round's actors, whose removal is already queued, out of
	 * this round's removal loop. The new line and base images fade in over 0.5 seconds.
	 */
	private void showStep2() {
		stepActors.clear();

		BaseImage down = new BaseImage("ch2/g354/img/rgb4444_p2down_333_594.png");
		down.setPosition(333, height - 594);
		down.setColor(1, 1, 1, 0);
		down.setOrigin(Align.center);

		BaseImage up = new BaseImage("ch2/g354/img/rgb4444_line2up_330_597.png");
		up.setPosition(330, height - 597);
		up.setColor(1, 1, 1, 0);
		up.setName("image");
		// Stored for the capture at the end of round 2.
		bigImage[1] = up;
		up.setOrigin(Align.center);

		down.addAction(Actions.alpha(1, 0.5f));
		up.addAction(Actions.alpha(1, 0.5f));

		addActors(down, up);
		up.addListener(listener);

		stepActors.add(down);
		stepActors.add(up);

		p2[0] = new BaseImage("ch2/g354/img/rgb4444_p2_715_165.png");
		p2[0].setColor(1, 1, 1, 0);
		p2[0].setPosition(715, height - 165);
		p2[1] = new BaseImage("ch2/g354/img/rgb4444_p2_715_325.png");
		p2[1].setColor(1, 1, 1, 0);
		p2[1].setPosition(715, height - 325);
		p2[2] = new BaseImage("ch2/g354/img/rgb4444_p2_715_304.png");
		p2[2].setColor(1, 1, 1, 0);
		p2[2].setPosition(715, height - 304);
		p2[3] = new BaseImage("ch2/g354/img/rgb4444_p2_715_378.png");
		p2[3].setColor(1, 1, 1, 0);
		p2[3].setPosition(715, height - 378);
		p2[4] = new BaseImage("ch2/g354/img/rgb4444_p2_715_541.png");
		p2[4].setColor(1, 1, 1, 0);
		p2[4].setPosition(715, height - 541);
		p2[5] = new BaseImage("ch2/g354/img/rgb4444_p2_715_517.png");
		p2[5].setColor(1, 1, 1, 0);
		p2[5].setPosition(715, height - 517);
		p2[6] = new BaseImage("ch2/g354/img/rgb4444_p2_798_532.png");
		p2[6].setColor(1, 1, 1, 0);
		p2[6].setPosition(798, height - 532);
		p2[7] = new BaseImage("ch2/g354/img/rgb4444_p2_834_364.png");
		p2[7].setColor(1, 1, 1, 0);
		p2[7].setPosition(834, height - 364);
		p2[8] = new BaseImage("ch2/g354/img/rgb4444_p2_818_541.png");
		p2[8].setColor(1, 1, 1, 0);
		p2[8].setPosition(818, height - 541);
		p2[9] = new BaseImage("ch2/g354/img/rgb4444_p2_932_468.png");
		p2[9].setColor(1, 1, 1, 0);
		p2[9].setPosition(932, height - 468);
		p2[10] = new BaseImage("ch2/g354/img/rgb4444_p2_954_330.png");
		p2[10].setColor(1, 1, 1, 0);
		p2[10].setPosition(954, height - 330);
		p2[11] = new BaseImage("ch2/g354/img/rgb4444_p2_899_384.png");
		p2[11].setColor(1, 1, 1, 0);
		p2[11].setPosition(899, height - 384);
		p2[12] = new BaseImage("ch2/g354/img/rgb4444_p2_868_518.png");
		p2[12].setColor(1, 1, 1, 0);
		p2[12].setPosition(868, height - 518);
		p2[13] = new BaseImage("ch2/g354/img/rgb4444_p2_943_291.png");
		p2[13].setColor(1, 1, 1, 0);
		p2[13].setPosition(943, height - 291);
		p2[14] = new BaseImage("ch2/g354/img/rgb4444_p2_1059_457.png");
		p2[14].setColor(1, 1, 1, 0);
		p2[14].setPosition(1059, height - 457);

		for (int i = 0; i < p2.length; i++) {
			addActor(p2[i]);
			stepActors.add(p2[i]);
		}

		// This extra image waits 0.4 seconds, then fades in over 0.1, so it finishes with the line
		// image's fade. It has no hit region and no listener.
		BaseImage tianjia = new BaseImage("ch2/g354/img/rgb4444_p2_715_479.png");
		tianjia.setPosition(715, height - 479);
		tianjia.setColor(1, 1, 1, 0);
		tianjia.setOrigin(Align.center);
		tianjia.addAction(Actions.delay(0.4f, Actions.alpha(1, 0.1f)));
		addActor(tianjia);

		stepActors.add(tianjia);

		// As in round 1, the line image goes on top so taps reach its listener, here above both
		// the overlays and the extra image.
		up.toFront();
	}

	/**
	 * Follows round 2's pattern with six overlays and no extra image.
	 */
	private void showStep3() {
		stepActors.clear();

		BaseImage down = new BaseImage("ch2/g354/img/rgb4444_p3down_372_573.png");
		down.setPosition(372, height - 573);
		down.setColor(1, 1, 1, 0);
		down.setOrigin(Align.center);
		BaseImage up = new BaseImage("ch2/g354/img/rgb4444_line3up_371_574.png");
		up.setPosition(371, height - 574);
		up.setName("image");
		up.setColor(1, 1, 1, 0);
		up.setOrigin(Align.center);
		bigImage[2] = up;

		down.addAction(Actions.alpha(1, 0.5f));
		up.addAction(Actions.alpha(1, 0.5f));

		addActors(down, up);

		up.addListener(listener);
		stepActors.add(down);
		stepActors.add(up);

		p3[0] = new BaseImage("ch2/g354/img/rgb4444_p3_715_225.png");
		p3[0].setColor(1, 1, 1, 0);
		p3[0].setPosition(715, height - 225);
		p3[1] = new BaseImage("ch2/g354/img/rgb4444_p3_715_424.png");
		p3[1].setColor(1, 1, 1, 0);
		p3[1].setPosition(715, height - 424);
		p3[2] = new BaseImage("ch2/g354/img/rgb4444_p3_715_519.png");
		p3[2].setColor(1, 1, 1, 0);
		p3[2].setPosition(715, height - 519);
		p3[3] = new BaseImage("ch2/g354/img/rgb4444_p3_873_506.png");
		p3[3].setColor(1, 1, 1, 0);
		p3[3].setPosition(873, height - 506);
		p3[4] = new BaseImage("ch2/g354/img/rgb4444_p3_715_558.png");
		p3[4].setColor(1, 1, 1, 0);
		p3[4].setPosition(715, height - 558);
		p3[5] = new BaseImage("ch2/g354/img/rgb4444_p3_863_571.png");
		p3[5].setColor(1, 1, 1, 0);
		p3[5].setPosition(863, height - 571);

		for (int i = 0; i < p3.length; i++) {
			addActor(p3[i]);
			stepActors.add(p3[i]);
		}

		up.toFront();
	}

	/**
	 * Counter for the swatch pulse loop in show. Because it is a field, it stays at 16 once the
	 * loop has run.
	 */
	private int currentScaleNum = 0;

	/**
	 * Seconds since the last accepted tap. act adds to it while timing is true, and each accepted
	 * tap or prompt replay resets it.
	 */
	private float update_time = 0;

	/**
	 * True from the end of the second start voice until round 3 is complete.
	 */
	private boolean timing = false;
	/**
	 * One listener serves the swatches and every round's line image, and tells them apart by actor
	 * name: "color" or "image".
	 */
	private ClickListener listener = new ClickListener() {

		// The swatch now enlarged. It is kept across rounds, so only one swatch is enlarged at a
		// time.
		private BaseImage lastclick;

		@Override
		public void clicked(InputEvent event, float x, float y) {
			// Only the first pointer counts, and nothing runs while canClick is false. A tap that
			// passes restarts the idle clock.
			if (event.getPointer() > 0 || !canClick) {
				return;
			} else {
				update_time = 0;
			}

			BaseImage bi = (BaseImage) event.getListenerActor();

			if (bi.getName().equals("color")) {
				// The click sound plays even when the same swatch is tapped again; that tap then
				// returns without rescaling.
				sound.play("click", false);
				if (lastclick == null) {
					lastclick = bi;
				} else if (lastclick == bi) {
					return;
				} else {
					// The previous swatch shrinks back to 1 over 0.5 seconds while the new one
					// grows to 1.1.
					lastclick.addAction(Actions.scaleTo(1, 1, 0.5f));
					lastclick = bi;
				}

				// The user object set in asyncLoad picks both the swatch to enlarge and colorNum.
				// For example, the fourth swatch holds 4, so it enlarges colors[3] and sets
				// colorNum to 4.
				switch ((int) bi.getUserObject()) {
				case 1:
					colors[0].addAction(Actions.scaleTo(1.1f, 1.1f, 0.5f));
					colorNum = 1;
					break;

				case 2:
					colors[1].addAction(Actions.scaleTo(1.1f, 1.1f, 0.5f));
					colorNum = 2;
					break;

				case 3:
					colors[2].addAction(Actions.scaleTo(1.1f, 1.1f, 0.5f));
					colorNum = 3;
					break;

				case 4:
					colors[3].addAction(Actions.scaleTo(1.1f, 1.1f, 0.5f));
					colorNum = 4;
					break;

				case 5:
					colors[4].addAction(Actions.scaleTo(1.1f, 1.1f, 0.5f));
					colorNum = 5;
					break;

				case 6:
					colors[5].addAction(Actions.scaleTo(1.1f, 1.1f, 0.5f));
					colorNum = 6;
					break;

				case 7:
					colors[6].addAction(Actions.scaleTo(1.1f, 1.1f, 0.5f));
					colorNum = 7;
					break;

				case 8:
					colors[7].addAction(Actions.scaleTo(1.1f, 1.1f, 0.5f));
					colorNum = 8;
					break;
				}

			} else {
				// Image taps do nothing until a color is picked. A counted tap also cuts off the
				// idle prompt if it is playing.
				if (colorNum != 0) {
					if (repeat.getMusic() != null && repeat.getMusic().isPlaying()) {
						repeat.stop();
					}

					// Each hit region maps to the color it expects and the overlay it reveals
					Vector2 vector2 = new Vector2(x, y);
					// The else-if chain takes the first region that contains the point, so
					// overlapping regions resolve in this order. A point outside every region
					// changes nothing and counts as neither right nor wrong.
					if (step == 1) {
						if (shape1[0].contains(vector2)) {
							showColor(1, p1[0]);
						} else if (shape1[1].contains(vector2) || shape1[2].contains(vector2) || shape1[3].contains(vector2) || shape1[4].contains(vector2)) {
							showColor(3, p1[1]);
						} else if (shape1[5].contains(vector2) || shape1[6].contains(vector2) || shape1[7].contains(vector2) || shape1[8].contains(vector2) || shape1[9].contains(vector2)) {
							showColor(8, p1[2]);
						} else if (shape1[10].contains(vector2)) {
							showColor(7, p1[3]);
						} else if (shape1[11].contains(vector2) || shape1[12].contains(vector2) || shape1[13].contains(vector2)) {
							showColor(8, p1[4]);
						} else if (shape1[14].contains(vector2) || shape1[15].contains(vector2) || shape1[16].contains(vector2)) {
							showColor(2, p1[5]);
						} else if (shape1[17].contains(vector2)) {
							showColor(5, p1[6]);
						} else if (shape1[18].contains(vector2)) {
							showColor(4, p1[7]);
						} else if (shape1[19].contains(vector2)) {
							showColor(5, p1[8]);
						} else if (shape1[20].contains(vector2)) {
							showColor(2, p1[9]);
						} else if (shape1[21].contains(vector2)) {
							showColor(4, p1[10]);
						} else if (shape1[22].contains(vector2)) {
							showColor(5, p1[11]);
						} else if (shape1[23].contains(vector2) || shape1[24].contains(vector2)) {
							showColor(4, p1[12]);
						} else if (shape1[25].contains(vector2)) {
							showColor(7, p1[13]);
						} else if (shape1[26].contains(vector2) || shape1[27].contains(vector2) || shape1[28].contains(vector2) || shape1[29].contains(vector2) || shape1[30].contains(vector2) || shape1[38].contains(vector2)) {
								showColor(8, p1[14]);
						} else if (shape1[31].contains(vector2) || shape1[32].contains(vector2) || shape1[33].contains(vector2) || shape1[34].contains(vector2) || shape1[35].contains(vector2) || shape1[36].contains(vector2)
								|| shape1[37].contains(vector2)) {
									showColor(3, p1[15]);
						} else if (shape1[39].contains(vector2)) {
							showColor(1, p1[16]);
						} else if (shape1[40].contains(vector2)) {
							showColor(7, p1[17]);
						} else if (shape1[41].contains(vector2) || shape1[42].contains(vector2) || shape1[43].contains(vector2) || shape1[44].contains(vector2) || shape1[45].contains(vector2) || shape1[46].contains(vector2)
								|| shape1[47].contains(vector2) || shape1[48].contains(vector2) || shape1[49].contains(vector2)) {
									showColor(8, p1[18]);
						} else if (shape1[50].contains(vector2)) {
							showColor(1, p1[19]);
						} else if (shape1[51].contains(vector2)) {
							showColor(2, p1[20]);
						} else if (shape1[52].contains(vector2)) {
							showColor(2, p1[21]);
						} else if (shape1[53].contains(vector2)) {
							showColor(2, p1[22]);
						}

						// shapeNum counts the overlays revealed in this step. Step 1 ends when it
						// reaches p1.length, 23. Input is closed at once, while the
						// screenshot and the next step follow on timers.
						if (shapeNum >= p1.length) {
							canClick = false;

							// Both delays run in sequence on bg. The capture runs 0.5 seconds
							// after the last reveal, and the next round appears 3.5 seconds after
							// that, 4 seconds in all. The counters below change at once, before
							// either action runs.
							bg.addAction(Actions.sequence(Actions.delay(0.5f, Actions.run(new Runnable() {

								@Override
								public void run() {
									// The capture is handed to a runnable that the application
									// runs on a later pass of its loop, not during the action
									// update.
									Gdx.app.postRunnable(new Runnable() {

										@Override
										public void run() {
											sound.play("paizhao", false);
											BaseGroup kuang = new BaseGroup("ch2/g354/img/rgb4444_ui_kuang.png");
											// The frame is placed 65 left of and 40 below the line
											// image, and the capture sits at 60, 50 inside it.
											// Before the frame's scaling, the picture therefore
											// shows 5 left of and 10 above where it was drawn.
											kuang.setPosition(bigImage[0].getX() - 65, bigImage[0].getY() - 40);
											screenshot = screenShot(bigImage[0]);
											screenshot.setPosition(60, 50);
											kuang.addActor(screenshot);
											kuang.setOrigin(Align.center);
											// The frame shrinks to 0.9 over 1 second, holds for 2,
											// fades over 0.2 and is removed about 3.7 seconds
											// after the last reveal, before the next round arrives
											// at 4 seconds.
											kuang.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 1), Actions.delay(2f, Actions.sequence(Actions.alpha(0, 0.2f), Actions.removeActor()))));
											addActor(kuang);

											// Every actor built for this step is listed in stepActors.
											// All of them are removed here, and stepActors is cleared
											// when the next step is built.
											for (BaseImage bb : stepActors) {
												bb.addAction(Actions.removeActor());
											}
										}
									});
								}
							})), Actions.delay(3.5f, Actions.run(new Runnable() {

								@Override
								public void run() {
									sound.play("nextstep", false);
									showStep2();
									canClick = true;
								}
							}))));

							// Reset so the next round counts from zero. step moves on now even
							// though the next round's images arrive later; canClick keeps taps out
							// in between.
							shapeNum = 0;
							step += 1;
							// Called once per finished round. getScore reads the bar's times back.
							bar.addTimes(true);
						}

					} else if (step == 2) {
						// Same pattern for round 2. Several regions, such as shape2[1] to
						// shape2[4], reveal one overlay.
						if (shape2[0].contains(vector2)) {
							showColor(3, p2[0]);
						} else if (shape2[1].contains(vector2) || shape2[2].contains(vector2) || shape2[3].contains(vector2) || shape2[4].contains(vector2)) {
							showColor(1, p2[1]);
						} else if (shape2[5].contains(vector2)) {
							showColor(2, p2[2]);
						} else if (shape2[6].contains(vector2)) {
							showColor(5, p2[3]);
						} else if (shape2[7].contains(vector2) || shape2[8].contains(vector2)) {
							showColor(1, p2[4]);
						} else if (shape2[9].contains(vector2) || shape2[10].contains(vector2)) {
							showColor(8, p2[5]);
						} else if (shape2[11].contains(vector2) || shape2[12].contains(vector2)) {
							showColor(1, p2[6]);
						} else if (shape2[13].contains(vector2)) {
							showColor(1, p2[7]);
						} else if (shape2[14].contains(vector2)) {
							showColor(6, p2[8]);
						} else if (shape2[15].contains(vector2)) {
							showColor(3, p2[9]);
						} else if (shape2[16].contains(vector2)) {
							showColor(2, p2[10]);
						} else if (shape2[17].contains(vector2) || shape2[18].contains(vector2) || shape2[19].contains(vector2)) {
							showColor(1, p2[11]);
						} else if (shape2[20].contains(vector2) || shape2[21].contains(vector2) || shape2[22].contains(vector2)) {
							showColor(2, p2[12]);
						} else if (shape2[23].contains(vector2)) {
							showColor(3, p2[13]);
						} else if (shape2[24].contains(vector2)) {
							showColor(3, p2[14]);
						}

						// Step 2 ends at p2.length, 15 reveals. The extra image shown in
						// showStep2 is not counted.
						if (shapeNum >= p2.length) {
							canClick = false;

							bg.addAction(Actions.sequence(Actions.delay(0.5f, Actions.run(new Runnable() {
								@Override
								public void run() {
									Gdx.app.postRunnable(new Runnable() {

										@Override
										public void run() {
											sound.play("paizhao", false);
											BaseGroup kuang = new BaseGroup("ch2/g354/img/rgb4444_ui_kuang.png");
											// Same frame offsets as round 1; only the capture's
											// inner y, 45, differs.
											kuang.setPosition(bigImage[1].getX() - 65, bigImage[1].getY() - 40);
											screenshot = screenShot(bigImage[1]);
											screenshot.setPosition(60, 45);
											kuang.addActor(screenshot);
											kuang.setOrigin(Align.center);
											kuang.addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 1), Actions.delay(2f, Actions.sequence(Actions.alpha(0, 0.2f), Actions.removeActor()))));
											addActor(kuang);

											for (BaseImage bb : stepActors) {
												bb.addAction(Actions.removeActor());
											}
										}
									});
								}
							})), Actions.delay(3.5f, Actions.run(new Runnable() {

								@Override
								public void run() {
									sound.play("nextstep", false);
									showStep3();
									canClick = true;
								}
							}))));

							shapeNum = 0;
							bar.addTimes(true);
							step += 1;
						}
					} else {
						if (shape3[0].contains(vector2)) {
							showColor(3, p3[0]);
						} else if (shape3[1].contains(vector2) || shape3[2].contains(vector2)) {
							showColor(3, p3[1]);
						} else if (shape3[3].contains(vector2) || shape3[4].contains(vector2) || shape3[5].contains(vector2) || shape3[6].contains(vector2)) {
							showColor(1, p3[2]);
						} else if (shape3[7].contains(vector2)) {
							showColor(4, p3[3]);
						} else if (shape3[8].contains(vector2) || shape3[9].contains(vector2)) {
							showColor(6, p3[4]);
						} else if (shape3[10].contains(vector2)) {
							showColor(5, p3[5]);
						}

						// Ending round 3 also stops the idle clock. Neither shapeNum nor step is
						// reset, because no round follows.
						if (shapeNum >= p3.length) {
							timing = false;
							canClick = false;

							bg.addAction(Actions.sequence(Actions.delay(0.5f, Actions.run(new Runnable() {
								@Override
								public void run() {
									Gdx.app.postRunnable(new Runnable() {

										@Override
										public void run() {
											sound.play("paizhao", false);
											BaseGroup kuang = new BaseGroup("ch2/g354/img/rgb4444_ui_kuang.png");
											// Round 3's frame uses larger offsets, 130 and 70,
											// with the capture at 125, 80. It is neither faded nor
											// removed, so it stays on screen with the ribbon.
											kuang.setPosition(bigImage[2].getX() - 130, bigImage[2].getY() - 70);
											screenshot = screenShot(bigImage[2]);
											screenshot.setPosition(125, 80);
											kuang.addActor(screenshot);
											kuang.setOrigin(Align.center);
											kuang.addAction(Actions.scaleTo(0.9f, 0.9f, 1));
											addActor(kuang);

											for (BaseImage bb : stepActors) {
												bb.addAction(Actions.removeActor());
											}
										}
									});
								}
							})), Actions.delay(2, Actions.run(new Runnable() {
								@Override
								public void run() {
									Ribbon.show(Stage354.this);
								}
							})), Actions.delay(0.5f, Actions.run(getOnFinish()))));
							bar.addTimes(true);
						}
					}
				}
			}
		}
	};

	/**
	 * Compares the picked color with the region's expected color. A match reveals the overlay
	 * once: disabling its touchable marks it as counted, so later taps on a revealed region add
	 * nothing. A mismatch counts as wrong every time.
	 */
	private void showColor(int color, BaseImage bi) {
		if (colorNum == color) {
			if (bi != null && bi.isTouchable()) {
				bi.setTouchable(Touchable.disabled);
				// Fades in over 0.5 seconds, pauses 0.3, then blinks three times at 0.4 seconds
				// each, 2 seconds in all.
				bi.addAction(Actions.sequence(Actions.alpha(1, 0.5f), Actions.delay(0.3f, Actions.repeat(3, Actions.sequence(Actions.alpha(0.5f, 0.2f), Actions.alpha(1, 0.2f))))));
				shapeNum += 1;
				sound.play("zhengque", false);
			}
		} else {
			wrongTimes += 1;
			setWrong(LessonConfig.MIRROR);
			sound.play("wrong", false);

			// Plays the voice if it has no Music yet or is not playing, so wrong taps in quick
			// succession don't restart it.
			if (preferwrong.getMusic() == null) {
				preferwrong.play(false);
			} else if (!preferwrong.getMusic().isPlaying()) {
				preferwrong.play(false);
			}
		}
	}

	// Grabs the on-screen area covered by the given image as a new image
	private BaseImage screenShot(BaseImage bigimage) {
		// scale is screen pixels per stage unit, taken from the height the stage fills on screen.
		// For example, a stage 720 high on a 1080-pixel screen gives 1.5, so a 400 x 300 image is
		// read as 600 x 450 pixels.
		float scale = getViewport().getScreenHeight() / getHeight();

		// The image's bottom-left corner in stage space.
		Vector2 pos = new Vector2(bigimage.getX(), bigimage.getY());
		// pos2 is in screen coordinates, whose y axis points down. y is flipped against the screen
		// height before the frame buffer is read.
		Vector2 pos2 = stageToScreenCoordinates(pos);

		int x = (int) pos2.x;
		// For example, with a 1080-high window and the corner mapped to screen y 900, the read
		// starts 180 pixels above the bottom.
		int y = (int) (Gdx.graphics.getHeight() - pos2.y);
		int w = (int) (bigimage.getWidth() * scale);
		int h = (int) (bigimage.getHeight() * scale);

		// The pixels come from the frame buffer. The texture behind the region is kept in shots so
		// that dispose releases it.
		TextureRegion t = ScreenUtils.getFrameBufferTexture(x, y, w, h);
		shots.add(t.getTexture());

		BaseImage image = new BaseImage(t);
		// Scaling by 1 / scale returns the image to the source's stage size; with scale 2, an 800
		// x 600 read shows as 400 x 300.
		image.setScale(1 / scale);
		return image;
	}

	@Override
	public void show() {
		TitleEffect titleEffect = TitleEffect.get("claz/title/biaoti.atlas");
		titleEffect.setSkin("2");
		sound.play("title", false);
		titleEffect.show(this, "idle", new Vector2(getWidth() / 2 - 5, getHeight() / 2), new Runnable() {

			@Override
			public void run() {
				playBgm("ch2/g354/sound/bgm_ch5.mp3");
				final BaseMusic start1 = new BaseMusic(Stage354.this, "ch2/g354/sound/lvo_game_start1.mp3");
				start1.play(new Runnable() {

					@Override
					public void run() {
						// Each start voice is disposed in its own completion callback, before the
						// next one is created.
						start1.dispose();
						final BaseMusic start2 = new BaseMusic(Stage354.this, "ch2/g354/sound/lvo_game_start2.mp3");
						start2.play(new Runnable() {
							@Override
							public void run() {
								start2.dispose();
								canClick = true;
								timing = true;
							}
						});
					}
				});

				// The swatch pulses are scheduled 2 seconds after the title callback, alongside
				// the start voices.
				bg.addAction(Actions.delay(2, Actions.run(new Runnable() {

					@Override
					public void run() {
						// Schedules 16 pulses. Entry n waits n + 1 seconds and pulses swatch n mod
						// 8, so the swatches pulse left to right from 1 to 8 seconds and again
						// from 9 to 16, each pulse lasting 1 second.
						while (currentScaleNum <= 15) {
							colors[currentScaleNum % colors.length].addAction(Actions.delay(currentScaleNum + 1, Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.5f), Actions.scaleTo(1, 1, 0.5f))));
							currentScaleNum++;
						}
					}
				})));

			}
		});
	}

	/**
	 * For example, if the bar reports 3 times and there were 4 wrong taps, the score is 3 * 30 +
	 * 10 - 4 = 96.
	 */
	public int getScore() {
		return bar.getTimes() * 30 + 10 - wrongTimes;
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// The idle clock adds the frame time from Gdx.graphics. Once more than 15 seconds pass
		// without an accepted tap, the prompt plays and the clock restarts.
		if (timing) {
			update_time += Gdx.graphics.getDeltaTime();

			if (update_time > 15) {
				update_time = 0;
				repeat.play(false);
			}
		}
	}

	@Override
	public void dispose() {
		// The capture textures are released before the base stage disposes its own resources.
		for (Texture shot : shots) {
			shot.dispose();
		}
		super.dispose();
	}

}
