/*
 * Runs a three-round picking game: each round shows one of three spine cars playing an animation
 * named by a random digit from 0 to 3, plus four shuffled picture choices for that car, each
 * tagged with a digit. Clicking the choice whose tag equals the round's digit moves on to the next
 * round. asyncLoad builds the actors, the sounds and the shared click listener. show plays the
 * title, then the begin voice and the timed prompt sequence, and enables the choices and starts
 * the idle timer only once the voice ends. The index and rightIndex fields hold the current car
 * and answer and are read by the listener, setTouchable, prompt and nextLevel.
 */
package com.elrotro.g355;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import cn.ayogame.utils.BaseGroup;
import cn.ayogame.utils.BaseImage;
import cn.ayogame.utils.BaseMusic;
import cn.ayogame.utils.BaseSound;
import cn.ayogame.utils.BaseStage;
import cn.ayogame.utils.TimeListener;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.elrotro.UI.GameBar;
import com.elrotro.l00lo025.LessonConfig;
import com.elrotro.particleutil.CCParticleActor;
import com.elrotro.utils.RandomUtil;
import com.elrotro.widget.Ribbon;
import com.elrotro.widget.SpineGroup;
import com.elrotro.widget.TitleEffect;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Stage355 extends BaseStage{

	private BaseImage bg,picture;
	private SpineGroup table,robotF,alien,cat,robotB,roles[],cars[];
	private ClickListener listener;
	private BaseMusic begin,end,repeat,bgm;
	private BaseSound sound;
	private GameBar bar;
	/**
	 * level counts finished rounds (0 to 3), index is the current car and choice row (0 to 2),
	 * rightIndex is the answer digit (0 to 3), and wrongTimes counts wrong clicks over all rounds.
	 */
	private int level,index,rightIndex,wrongTimes;
	private TimeListener timer;
	private Random rd;
	private BaseImage choices[][];
	private RandomUtil<Integer> carIndexes = new RandomUtil<Integer>(new Integer[]{0,1,2});
	private BaseGroup carGroup;
	public Stage355(String name) {
		super(name);
	}

	@Override
	public void asyncLoad() {
		bar= new GameBar(this, 0, 3);
		// initSound must come before the timer exists, since timeUp plays repeat; initListener
		// must come before initChoice, which attaches listener to every choice.
		initSound();
		initListener();
		
		// Built with 15; on timeUp it replays the repeat voice. A click pauses it, and a wrong
		// answer or a new round restarts it.
		timer = new TimeListener(15) {
			@Override
			public void timeUp() {
				repeat.play(false);
			}
		};
		addActor(timer);
		rd =new Random();
		bg = new BaseImage("ch3/g355/img/bg.png");
		
		table = new SpineGroup("ch3/g355/anim/game3.atlas",0.72f);
		table.playAnim("idle",true);
		table.setPosition(709, 250);
		
		robotF = new SpineGroup("ch3/g355/anim/rw4052.atlas");
		robotF.playAnim("idle",true);
		robotF.setPosition(715, 416);
		
		alien = new SpineGroup("ch3/g355/anim/rw1052.atlas");
		alien.playAnim("idle",true);
		alien.setPosition(300, 240);
		
		cat = new SpineGroup("ch3/g355/anim/rw3052.atlas");
		cat.playAnim("idle",true);
		cat.setPosition(1150, 235);
		
		carGroup = new BaseGroup();
		
		robotB = new SpineGroup("ch3/g355/anim/rw2052.atlas");
		robotB.playAnim("idle",true);
		robotB.setPosition(718, 20);
		
		// The order of addActors sets draw order, so cars in carGroup are drawn over the table but
		// under robotB.
		addActors(bg,robotF,alien,cat,table,carGroup,robotB);
		// alien is kept out because the end of its own yes animation schedules the next round.
		roles = new SpineGroup[]{cat,robotB,robotF};
		
		index = carIndexes.getListRandom();
		rightIndex = rd.nextInt(4);
		
		cars = new SpineGroup[3];
		for (int i = 0; i < cars.length; i++) {
			// For i = 0, 1, 2 this loads the car1, car2 and car3 atlases.
			cars[i] = new SpineGroup(
					"ch3/g355/anim/car1.atlas".replace("car1", "car"+(i+1)));
			cars[i].setPosition(710,370);
			cars[i].setScale(1.2f);
			cars[i].playAnim(i==index?"1":"3", true);
		}
		// Only the current car is attached; the others stay detached until a later round picks
		// them.
		this.carGroup.addActor(cars[index]);
		initChoice();
		picture = new BaseImage("ch3/g355/img/picture.png");
		addActor(bar);
	}
	
	private void initChoice() {
		choices = new BaseImage[3][];
		for (int i = 0; i < choices.length; i++) {
			choices[i] = new BaseImage[4];
			for(int j=0;j<4;j++){
				choices[i][j] = new BaseImage("ch3/g355/img/car0_0.png".
						replace("car0", "car"+i).replace("_0", "_"+j));
				// Tags map j=0 to 1, j=1 to 2, j=2 to 3 and j=3 to 0; the listener compares this
				// tag with rightIndex.
				choices[i][j].setUserObject((j+1)%4);
			}
			// Arrays.asList wraps the array, so the shuffle reorders choices[i] itself and the
			// loop below places them in shuffled order.
			List<BaseImage> l = Arrays.asList(choices[i]);
			Collections.shuffle(l);
			for(int j=0;j<4;j++){
				choices[i][j] = l.get(j);
				// x is 241, 495, 749, 1003; rows of other cars wait offscreen at y=-222, and the
				// moves in nextLevel depend on these two heights.
				choices[i][j].setPosition(241+j*254, i==index?28:-222);
				choices[i][j].addListener(listener);
				choices[i][j].setTouchable(Touchable.disabled);
				if(i==index) addActor(choices[i][j]);
			}
		}
	}

	private void initSound() {
		sound = new BaseSound(this);
		begin = new BaseMusic(this, "ch3/g355/sound/lvo_begin.mp3");
		end = new BaseMusic(this, "ch3/g355/sound/lvo_end.mp3");
		repeat = new BaseMusic(this, "ch3/g355/sound/lvo_repeat.mp3");
		bgm = new BaseMusic(this, "ch3/g355/sound/bgm_ch3.mp3");
		sound.add("title", "ch3/g355/sound/svo_title.mp3");
		sound.add("wrong", "ch3/g355/sound/svo_wrong.mp3");
		sound.add("wrong1", "ch3/g355/sound/sfx_wrong.mp3");
		sound.add("right", "ch3/g355/sound/sfx_right.mp3");
		sound.add("choiceIn", "ch3/g355/sound/sfx_choice_in.mp3");
		sound.add("choiceOut", "ch3/g355/sound/sfx_choice_out.mp3");
		sound.add("choiceShow", "ch3/g355/sound/sfx_choice_show.mp3");
		sound.add("rotate", "ch3/g355/sound/sfx_rotate.mp3");
		sound.add("pickUp", "ch3/g355/sound/sfx_button_in.mp3");
		sound.add("alien", "ch3/g355/sound/sfx_alien.mp3");
		sound.add("change", "ch3/g355/sound/sfx_change.mp3");
	}

	private void initListener() {
		listener = new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// All four choices are disabled at once, so no second click registers while
				// feedback plays.
				setTouchable(false);
				timer.pause();
				repeat.stop();
				BaseImage choice = (BaseImage) event.getListenerActor();
				int choiceIndex = (int) choice.getUserObject();
				choice.setOrigin(Align.center);
				if(choiceIndex==rightIndex){
					bar.addTimes(true);
					CCParticleActor effect = new CCParticleActor(
							"ch3/g355/anim/yes.plist");
					effect.setPosition(choice.getX(Align.center),
							choice.getY(Align.center));
					addActor(effect);
					sound.play("right",false);
					choice.addAction(sequence(scaleTo(0.9f,0.9f,0.3f),
							scaleTo(1f,1f,0.2f)));
					for(SpineGroup r:roles){
						r.playAnim("yes",false,r.animRun("idle", true));
					}
					alien.playAnim("yes",false,new Runnable() {
						
						@Override
						public void run() {
							alien.playAnim("idle", true);
							// bg only hosts the delay, so the next round begins 2 seconds after
							// the alien's yes animation ends.
							bg.addAction(delay(2,Actions.run(new Runnable() {
								@Override
								public void run() {
									nextLevel();
								}
							})));
						}
					});
				}else{
					wrongTimes++;
					setWrong(LessonConfig.ROTATE);
					sound.play("wrong",false);
					sound.play("wrong1",false);
					// Each shake turns +10, -20, +10 degrees over 0.24 s and ends back at 0; after
					// two shakes, touch is re-enabled and the timer restarted, so clicks during
					// the shake are ignored.
					choice.addAction(sequence(repeat(
							2, sequence(rotateBy(10,0.06f),rotateBy(-20,0.12f),
							rotateBy(10,0.06f))),run(new Runnable() {
								@Override
								public void run() {
									setTouchable(true);
									timer.reStart();
								}
							})));
					for(SpineGroup r:roles){
						r.playAnim("wrong",false,r.animRun("idle", true));
					}
					alien.playAnim("wrong",false,new Runnable() {
						@Override
						public void run() {
							alien.playAnim("idle", true);
						}
					});
				}
			}
		};
	}

	private void nextLevel() {
		level++;
		// The third correct answer ends the game: the picture fades in and the end voice runs
		// getOnFinish when done.
		if(level==3){
			picture.setColor(1, 1, 1, 0);
			addActor(picture);
			sound.play("change",false);
			picture.addAction(alpha(1,0.3f));
			Ribbon.show(this);
			end.play(getOnFinish());
		}else{
			// The current car shrinks to 0.3 and fades out over 0.5 s; after 0.2 s more, the
			// runnable below sets up the next round.
			cars[index].addAction(
					sequence(parallel(scaleTo(0.3f,0.3f,0.5f),alpha(0,0.5f)),
					delay(0.2f),run(new Runnable() {	
				@Override
				public void run() {
					index = carIndexes.getListRandom();
					rightIndex = rd.nextInt(4);
					// The new car starts small and invisible, then grows to 1.2 while fading in
					// over 0.5 s.
					cars[index].setScale(0.36f);
					cars[index].setColor(1, 1, 1, 0);
					carGroup.addActor(cars[index]);
					cars[index].addAction(sequence(
							parallel(alpha(1,0.5f),scaleTo(1.2f,1.2f,0.5f)),
							delay(0.3f),Actions.run(cars[index].animRun(
							"idle", false,0,new Runnable() {
								@Override
								public void run() {
									sound.play("choiceIn", false);
									for(BaseImage c:choices[index]){
										addActor(c);
										// From y=-222, up 270 then down 20 lands at 28, the
										// visible row height.
										c.addAction(sequence(
												moveBy(0,270,0.5f),
												moveBy(0,-20, 0.3f)));
									}
									// Choices stay disabled until the repeat voice ends;
									// setFinish(null) clears the callback so later timeUp replays
									// do not run it again.
									repeat.play(new Runnable() {
										@Override
										public void run() {
											// When rightIndex is 3 the car is left on its idle
											// animation; otherwise it plays the digit's animation.
											if(rightIndex!=3) cars[index].playAnim(
													""+rightIndex, true,
													0, null);
											setTouchable(true);
											repeat.setFinish(null);
											timer.reStart();
										}
									});
								}
							}))));
				}
			})));
			// This loop runs at once, before the runnable above changes index, so it moves the
			// finished round's choices from 28 down to -222.
			sound.play("choiceOut", false);
			for(BaseImage c:choices[index]){
				c.addAction(sequence(moveBy(0,-250,0.3f)));
			}
		}
	}

	/**
	 * Timed from the call, it runs alongside the begin voice: car pulse at 5.3 s, animations "2",
	 * "3" and "0" at 8.3, 9.8 and 11.3 s, alien at 17.3 s, choice pulse at 24.4 s. Each step reads
	 * index when it fires.
	 */
	private void prompt() {
		bg.addAction(sequence(delay(5.3f),run(new Runnable() {
			@Override
			public void run() {
				cars[index].addAction(
						repeat(2,sequence(scaleTo(1.32f, 1.32f, 0.3f), 
						scaleTo(1.2f,1.2f,0.2f))));
			}
		}),delay(3),run(new Runnable() {
			@Override
			public void run() {
				sound.play("rotate", false);
				cars[index].playAnim("2", true,0, null);
			}
		}),delay(1.5f),run(new Runnable() {
			@Override
			public void run() {
				sound.play("rotate", false);
				cars[index].playAnim("3", true,0, null);
			}
		}),delay(1.5f),run(new Runnable() {
			@Override
			public void run() {
				sound.play("rotate", false);
				cars[index].playAnim("0", true,0, null);
			}
		}),delay(6),run(new Runnable() {
			@Override
			public void run() {
				sound.play("alien", false);
				alien.playAnim("yes", false,alien.animRun("idle", true));
			}
		}),delay(7.1f),run(new Runnable() {
			@Override
			public void run() {
				sound.play("choiceShow", false);
				for(BaseImage c:choices[index]){
					c.setOrigin(Align.center);
					c.addAction(repeat(2,sequence(scaleTo(1.1f,1.1f,0.3f),
							scaleTo(1f,1f,0.2f))));
				}
			}
		})));
	}

	/**
	 * Only the current row changes; rows of other cars stay disabled.
	 */
	private void setTouchable(boolean touchable) {
		for(BaseImage c:choices[index]){
			c.setTouchable(touchable?Touchable.enabled:Touchable.disabled);
		}
	}
	@Override
	public void show() {
		super.show();
		bgm.play(true);
		sound.play("title", false);
		TitleEffect.get("claz/title/biaoti.atlas").setSkin("3").show(this,
				"idle", new Vector2(getWidth()/2,getHeight()/2),new Runnable() {
			@Override
			public void run() {
				// begin and prompt start together; the choices unlock only in begin's finish
				// callback.
				begin.play(new Runnable() {
					@Override
					public void run() {
						// When rightIndex is 0, the car keeps the "1" animation set in asyncLoad.
						if(rightIndex!=0) cars[index].playAnim(
								""+rightIndex, true,0, null);
						setTouchable(true);
						timer.start();
					}
				});
				prompt();
			}
		});
	}
	@Override
	public int getScore() {
		// For example, all three rounds with 2 wrong clicks gives 90 + 10 - 6 = 94, while one
		// round with 12 wrong clicks gives 30 - 36, which is clamped to 0.
		int score = level*30;
		score += level==3?10:0;
		score -= wrongTimes * 3;
		return score>=0?score:0;
	}
}
