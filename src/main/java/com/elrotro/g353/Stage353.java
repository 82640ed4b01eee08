/*
 * Runs a four-round picture quiz: each round the desk animation gets a new skin and three shuffled
 * cards, of which the one built from the "grandfather1" path pattern is correct. asyncLoad builds
 * the scene and the first round. show plays the title and the start voice and then unlocks
 * clicking, and the shared click listener drives every later step. Timed follow-ups are queued as
 * actions on the background image. canClick, timing and update_time are shared by act, the
 * listener and those actions to gate input and the 10-second repeat prompt. After the fourth
 * correct answer a ribbon and an end voice play and the finish callback runs.
 */
package com.elrotro.g353;

import cn.ayogame.utils.BaseGroup;
import cn.ayogame.utils.BaseImage;
import cn.ayogame.utils.BaseMusic;
import cn.ayogame.utils.BaseSound;
import cn.ayogame.utils.BaseStage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.elrotro.UI.GameBar;
import com.elrotro.l00lo025.LessonConfig;
import com.elrotro.widget.Ribbon;
import com.elrotro.widget.SpineGroup;
import com.elrotro.widget.TitleEffect;

public class Stage353 extends BaseStage {

    private GameBar bar;
    private BaseImage bg;
    private SpineGroup desk;
    private BaseSound sound;

    private BaseMusic repeat;
    /**
     * Current round, 1 to 4; it picks the desk skin and, from round 2, the names entry. Reaching 5
     * ends the game.
     */
    private int num = 1;
    /**
     * Gates the listener so a click is only accepted when no intro or answer feedback is running.
     */
    private boolean canClick = false;
    /**
     * Counts every accepted click, right or wrong; getScore treats its difference from the bar's
     * count as wrong answers.
     */
    private int totalTimes = 0;

    /**
     * Round-1 image paths; later rounds derive their paths by replacing "grandfather" with the
     * round's name. The array is shuffled in place every round.
     */
    private Array<String> cardPaths = new Array<String>(new String[]{
            "ch1/g353/img/rgb4444_ui_grandfather1.png",
            "ch1/g353/img/rgb4444_ui_grandfather2.png",
            "ch1/g353/img/rgb4444_ui_grandfather3.png",});


    /**
     * Indexed by num after it is incremented, so only entries 2 to 4 are read; round 1 passes
     * "grandfather" directly.
     */
    private String[] names = new String[]{"","", "mother", "grandmother", "father",};

    /**
     * Cards of the current round; cleared once the round is answered correctly.
     */
    private Array<BaseGroup> imageArray = new Array<BaseGroup>(3);
    /**
     * Highlight overlays shared by all wrong answers; the listener picks an index per wrong card.
     */
    private Array<BaseImage> lineArray = new Array<BaseImage>(3);

    public Stage353(String name) {
        super(name);
    }

    public void asyncLoad() {
        bg = new BaseImage("ch1/g353/img/rgb565_bg.png");
        bar = new GameBar(this, 0, 4);

        desk = new SpineGroup("ch1/g353/anim/game1.atlas");
        // Skin "1" matches num's starting value; later rounds switch to the skin named by num.
        desk.getSpine().getSkeleton().setSkin("1");
        desk.setSizeToSpine();
        desk.setPosition(195, 70);
        desk.playAnim("idle", true);

        // bg goes first so it stays behind everything; cards added later by showUiCards sit above
        // the desk.
        addActors(bg, bar, desk);

        showUiCards("grandfather");

        // asset
        BaseImage line1 = new BaseImage("ch1/g353/img/rgb4444_line1.png");
        BaseImage line2 = new BaseImage("ch1/g353/img/rgb4444_line2.png");
        BaseImage line3 = new BaseImage("ch1/g353/img/rgb4444_line1_1.png");
        lineArray.add(line1);
        lineArray.add(line2);
        lineArray.add(line3);

        // audio
        sound = new BaseSound(this, 0.5f);
        sound.add("wrong", "ch1/g353/sound/svo_wrong.mp3");

        sound.add("right0", "ch1/g353/sound/svo_right1.mp3");
        sound.add("right1", "ch1/g353/sound/svo_right2.mp3");
        sound.add("right2", "ch1/g353/sound/svo_right3.mp3");

        sound.add("click", "ch1/g353/sound/sfx_button_in.mp3");
        sound.add("next", "ch1/g353/sound/sfx_huanxiayizu.mp3");
        sound.add("cuowu", "ch1/g353/sound/sfx_cuowu.mp3");
        sound.add("zhengque", "ch1/g353/sound/sfx_zhengque.mp3");
        sound.add("title", "ch1/g353/sound/svo_title_ch1.mp3");

        repeat = new BaseMusic(this, "ch1/g353/sound/lvo_repeat_question.mp3");
        addmusic(repeat);
    }

    private void showUiCards(String name) {
        // Shuffling before the loop randomises which slot gets the correct card, since the x
        // position follows the loop index.
        cardPaths.shuffle();
        for (int i = 0; i < cardPaths.size; i++) {
            BaseGroup card = new BaseGroup(cardPaths.get(i).replace("grandfather", name));
            card.setOrigin(Align.center);
            card.setColor(1, 1, 1, 0);
            card.setScale(0.5f, 0.5f);
            // Example: with card width w, the slots sit at x 237, 295 + w and 353 + 2w.
            card.setPosition(237 + i * (card.getWidth() + 58), 44);

            // The correct card is the one derived from the "grandfather1" path. Wrong cards keep
            // their derived path as their name so the listener can choose a highlight by
            // substring.
            if (cardPaths.get(i).contains("grandfather1")) {
                card.setName("yes");
            } else {
                card.setName(cardPaths.get(i).replace("grandfather", name));
            }

            // Cards start at half scale and fully transparent with a centred origin, so each grows
            // and fades in from its centre over 0.2 s.
            card.addAction(Actions.parallel(
                    Actions.scaleTo(1f, 1f, 0.2f),
                    Actions.alpha(1, 0.2f)
            ));

            addActor(card);

            imageArray.add(card);

            // One listener instance serves all cards; it finds the clicked card through
            // getListenerActor.
            card.addListener(listener);
        }
    }

    @Override
    public void show() {
        TitleEffect titleEffect = TitleEffect.get("claz/title/biaoti.atlas");
        titleEffect.setSkin("1");
        sound.play("title", false);
        titleEffect.show(this, "idle",
                new Vector2(getWidth() / 2 - 5, getHeight() / 2), new Runnable() {
                    @Override
                    public void run() {
                        playBgm("ch1/g353/sound/bgm_ch1.mp3");
                        final BaseMusic start = new BaseMusic(Stage353.this, "ch1/g353/sound/lvo_start.mp3");

                        for (int i = 0; i < imageArray.size; i++) {
                            // Cards pulse one after another, at 5, 8 and 11 seconds for three
                            // cards. Each pulse lasts 1.5 s: two 0.6 s cycles plus a 0.3 s settle.
                            imageArray.get(i).addAction(Actions.delay(5 + i * 3, Actions.sequence(
                                    Actions.repeat(2, Actions.sequence(
                                            Actions.scaleTo(1.2f, 1.2f, 0.3f),
                                            Actions.scaleTo(0.8f, 0.8f, 0.3f)
                                    )),
                                    Actions.scaleTo(1f, 1f, 0.3f)
                            )));
                        }

                        start.play(new Runnable() {
                            @Override
                            public void run() {
                                // Input and the idle timer only unlock once the start voice
                                // finishes.
                                canClick = true;
                                timing = true;
                            }
                        });
                    }
                });
    }

    public int getScore() {
        // Example: with the bar reporting 4 and totalTimes 6, the score is 4*25 - 2*(6-4) = 96.
        return bar.getTimes() * 25 - 2 * (totalTimes - bar.getTimes());
    }

    /**
     * Seconds of inactivity; every accepted click resets it, so the prompt only follows 10 idle
     * seconds.
     */
    private float update_time = 0;
    private boolean timing = false;

    @Override
    public void act(float delta) {
        super.act(delta);

        if (timing) {
            // Frame time accumulates only while timing is on. Once it passes 10 s the counter
            // restarts and the repeat question plays, so the prompt recurs every 10 s while the
            // player stays idle.
            update_time += Gdx.graphics.getDeltaTime();
            if (update_time > 10) {
                update_time = 0;
                repeat.play(false);
            }
        }
    }

    private ClickListener listener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Touches from any pointer but the first are ignored, so multi-touch cannot submit a
            // second answer.
            if (event.getPointer() > 0) return;
            if (!canClick) return;

            // Stops a repeat prompt that is mid-play so it does not overlap the feedback sounds.
            if (repeat.getMusic() != null && repeat.getMusic().isPlaying()) repeat.stop();

            totalTimes++;
            // Locks input and pauses the idle timer until the actions queued below re-enable them.
            canClick = false;
            timing = false;
            update_time = 0;

            sound.play("click", false);

            final BaseGroup image = (BaseGroup) event.getListenerActor();
            // Brought to the front so its fly-out and line overlay draw above the other cards.
            image.toFront();
            if (image.getName().equals("yes")) {
                sound.play("zhengque", false);

                num++;

                // The correct card flies to be centred on (720, 550) over 1 s, then is removed.
                image.addAction(Actions.sequence(Actions.moveToAligned(720, 550, Align.center, 1f), Actions.removeActor()));

                // Timed steps are queued on bg, which stays on stage for the whole game, so they
                // keep running after cards are removed. The delays run in sequence: the voice at 1
                // s, the round change at 2.5 s after the click.
                bg.addAction(Actions.sequence(Actions.delay(1f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // MathUtils.random(2) returns 0, 1 or 2 inclusive, which matches the keys
                        // right0 to right2.
                        sound.play("right" + MathUtils.random(2) , false);
                        desk.playAnim("right", false, 0,
                                desk.animRun("idle", true));
                    }
                })), Actions.delay(1.5f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // change next layer
                        bar.addTimes(true);
                        canClick = true;
                        timing = true;

                        // Fades out and removes every card of the round, then empties the list so
                        // showUiCards starts a fresh set.
                        for (BaseGroup b : imageArray) {
                            b.addAction(Actions.sequence(Actions.parallel(
                                    Actions.scaleTo(0.5f, 0.5f, 0.2f),
                                    Actions.alpha(0, 0.2f)), Actions.removeActor())
                            );
                        }
                        imageArray.clear();

                        // num reaches 5 only after the fourth correct answer.
                        if (num > 4) {
                            // The ribbon and end voice come 1 s later, and the finish callback
                            // runs 5 s after that, 6 s after this point. The end voice stops the
                            // idle timer when it completes.
                            bg.addAction(Actions.sequence(Actions.delay(1, Actions.run(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            Ribbon.show(Stage353.this);

                                            final BaseMusic end = new BaseMusic(Stage353.this, "ch1/g353/sound/lvo_end.mp3");
                                            end.play(new Runnable() {
                                                @Override
                                                public void run() {
                                                    end.dispose();
                                                    update_time = 0;
                                                    timing = false;
                                                }
                                            });
                                        }
                                    })),
                                    Actions.delay(5, Actions.run(getOnFinish()))
                            ));
                        } else {
                            // The skin name equals the new round number, for example "2" for the
                            // mother round.
                            desk.getSpine().getSkeleton().setSkin("" + num);
                            desk.playAnim("in", false, 0, desk.animRun("idle", true));
                            showUiCards(names[num]);
                            sound.play("next", false);
                        }
                    }
                }))));
            } else {
                sound.play("cuowu", false);
                sound.play("wrong", false);
                desk.playAnim("wrong", false, 0, desk.animRun("idle", true));
                setWrong(LessonConfig.OBSERVER);

                // Order matters: "grandfather2" also contains "father2" and "grandmother2"
                // contains "mother2", so the longer names are tested first. Each branch places a
                // shared line image at card-local coordinates, blinks it three times over 1.8 s
                // and removes it.
                if (image.getName().contains("grandfather2")) {
                    BaseImage line = lineArray.get(2);
                    line.setPosition(105, 130);
                    line.addAction(Actions.sequence(Actions.repeat(3,
                            Actions.sequence(Actions.alpha(1, 0.3f), Actions.alpha(0, 0.3f))),
                            Actions.removeActor()));
                    // Added as a child of the card, so the position above is relative to the card;
                    // scene2d takes the line out of any previous parent first.
                    image.addActor(line);
                } else if (image.getName().contains("grandfather3")) {
                    BaseImage line = lineArray.get(0);
                    line.setPosition(82, 5);
                    line.addAction(Actions.sequence(Actions.repeat(3,
                            Actions.sequence(Actions.alpha(1, 0.3f), Actions.alpha(0, 0.3f))),
                            Actions.removeActor()));
                    image.addActor(line);
                } else if (image.getName().contains("grandmother2")) {
                    BaseImage line = lineArray.get(1);
                    line.setPosition(48, 128);
                    line.addAction(Actions.sequence(Actions.repeat(3,
                            Actions.sequence(Actions.alpha(1, 0.3f), Actions.alpha(0, 0.3f))),
                            Actions.removeActor()));
                    image.addActor(line);
                } else if (image.getName().contains("grandmother3")) {
                    BaseImage line = lineArray.get(2);
                    line.setPosition(110, 90);
                    line.addAction(Actions.sequence(Actions.repeat(3,
                            Actions.sequence(Actions.alpha(1, 0.3f), Actions.alpha(0, 0.3f))),
                            Actions.removeActor()));
                    image.addActor(line);
                } else if (image.getName().contains("mother2")) {
                    BaseImage line = lineArray.get(2);
                    line.setPosition(111, 71);
                    line.addAction(Actions.sequence(Actions.repeat(3,
                            Actions.sequence(Actions.alpha(1, 0.3f), Actions.alpha(0, 0.3f))),
                            Actions.removeActor()));
                    image.addActor(line);
                } else if (image.getName().contains("mother3")) {
                    BaseImage line = lineArray.get(2);
                    line.setPosition(127, 45);
                    line.addAction(Actions.sequence(Actions.repeat(3,
                            Actions.sequence(Actions.alpha(1, 0.3f), Actions.alpha(0, 0.3f))),
                            Actions.removeActor()));
                    image.addActor(line);
                } else if (image.getName().contains("father2")) {
                    BaseImage line = lineArray.get(1);
                    line.setPosition(45, 78);
                    line.addAction(Actions.sequence(Actions.repeat(3,
                            Actions.sequence(Actions.alpha(1, 0.3f), Actions.alpha(0, 0.3f))),
                            Actions.removeActor()));
                    image.addActor(line);
                } else if (image.getName().contains("father3")) {
                    BaseImage line = lineArray.get(1);
                    line.setPosition(48, 120);
                    line.addAction(Actions.sequence(Actions.repeat(3,
                            Actions.sequence(Actions.alpha(1, 0.3f), Actions.alpha(0, 0.3f))),
                            Actions.removeActor()));
                    image.addActor(line);
                }

                // The wrong card wobbles for 1.5 s in total and ends at normal scale.
                image.addAction(Actions.sequence(
                        Actions.repeat(2, Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.3f), Actions.scaleTo(0.9f, 0.9f, 0.3f))),
                        Actions.scaleTo(1, 1, 0.3f)
                ));

                // Input returns 2 s after the click, once the 1.8 s line blink has finished.
                bg.addAction(Actions.delay(2, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        canClick = true;
                        timing = true;
                    }
                })));
            }
        }
    };
}
