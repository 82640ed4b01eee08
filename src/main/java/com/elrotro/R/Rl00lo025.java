/*
 * Maps game asset files to constant path strings, grouped in nested classes, so code can name an
 * asset as a field chain such as Rl00lo025.ch3.g355.sound.BGM_CH3_MP3 instead of typing the path.
 * There are no methods, no shared state and no call order to respect. Every member is a public
 * static final String set from a literal, and each nested class only acts as a namespace whose
 * name chain follows the folder segments of the paths it holds. The paths are relative, use
 * forward slashes and carry no root, so the code that loads them decides where they resolve.
 */
package com.elrotro.R;

/**
 * Holds no instance state and is not instantiated anywhere in this file; callers read only the
 * nested constants and the trailing configuration path. Each field is a compile-time constant, so
 * javac copies the literal into every class that reads it. Editing a path here therefore means
 * recompiling those callers too, or they keep the old string.
 */
public class Rl00lo025 {
	/**
	 * The nested classes are inner (non-static) classes. They may still declare these fields
	 * because each one is a constant variable, but before Java 16 a static field without a
	 * constant initialiser would not compile here. The trailing number comments count each class's
	 * direct members.
	 */
	public class videos {	// 1 个对象
		public static final String CH1_0_MP4 = "videos/l00lo025_ch1_0.mp4";
	}
	/**
	 * Here, and in videos and cover, the file name repeats the outer class name without its
	 * leading R, while the constant name leaves that part out. If the file is renamed on disk,
	 * this literal must change with it.
	 */
	public class knapsack {	// 1 个对象
		public static final String BAG_PNG = "knapsack/l00lo025_bag.png";
	}
	public class cover {	// 1 个对象
		public static final String COVER_PNG = "cover/l00lo025_cover.png";
	}
	/**
	 * The class name matches the folder name claz, so every path below starts with claz/title/ or
	 * claz/mainStage/. The trailing count of 2 covers the nested classes, not the files under
	 * them.
	 */
	public class claz {	// 2 个对象
		/**
		 * The three title entries share the stem biaoti and differ only by extension: .atlas,
		 * .json and .png. Every animation group below uses the same three-file set, so renaming
		 * one of the three means renaming its two siblings as well.
		 */
		public class title {	// 3 个对象
			public static final String BIAOTI_ATLAS = "claz/title/biaoti.atlas";
			public static final String BIAOTI_JSON = "claz/title/biaoti.json";
			public static final String BIAOTI_PNG = "claz/title/biaoti.png";
		}
		/**
		 * mainStage uses the singular folder name image, while the chapter groups use img. Each
		 * class name copies its own folder's spelling, so the two are not interchangeable when
		 * writing a path chain.
		 */
		public class mainStage {	// 3 个对象
			public class sound {	// 1 个对象
				public static final String BGM_LO_MENU_MP3 = "claz/mainStage/sound/bgm_LO_menu.mp3";
			}
			public class image {	// 1 个对象
				/**
				 * Constant names drop the rgb565_ or rgb4444_ prefix that the file names carry, so
				 * BG_PNG here resolves to rgb565_bg.png. When looking for the file on disk, search
				 * for the literal, not the constant name.
				 */
				public static final String BG_PNG = "claz/mainStage/image/rgb565_bg.png";
			}
			public class anim {	// 3 个对象
				public static final String THREE_ATLAS = "claz/mainStage/anim/three.atlas";
				public static final String THREE_JSON = "claz/mainStage/anim/three.json";
				public static final String THREE_PNG = "claz/mainStage/anim/three.png";
			}
		}
	}
	/**
	 * Each chapter class (ch3, ch2, ch1) wraps one game folder (g355, g354, g353) holding sound,
	 * img and anim classes. Names such as SFX_BUTTON_IN_MP3 and BG_PNG repeat across chapters with
	 * different paths. Callers must qualify the full class chain, and static star imports of two
	 * chapters' sound classes would make the short name ambiguous.
	 */
	public class ch3 {	// 1 个对象
		public class g355 {
			public class sound {
				public static final String BGM_CH3_MP3 = "ch3/g355/sound/bgm_ch3.mp3";
				public static final String LVO_BEGIN_MP3 = "ch3/g355/sound/lvo_begin.mp3";
				public static final String LVO_END_MP3 = "ch3/g355/sound/lvo_end.mp3";
				public static final String LVO_REPEAT_MP3 = "ch3/g355/sound/lvo_repeat.mp3";
				public static final String SFX_ALIEN_MP3 = "ch3/g355/sound/sfx_alien.mp3";
				public static final String SFX_BUTTON_IN_MP3 = "ch3/g355/sound/sfx_button_in.mp3";
				public static final String SFX_CHANGE_MP3 = "ch3/g355/sound/sfx_change.mp3";
				public static final String SFX_CHOICE_IN_MP3 = "ch3/g355/sound/sfx_choice_in.mp3";
				public static final String SFX_CHOICE_OUT_MP3 = "ch3/g355/sound/sfx_choice_out.mp3";
				public static final String SFX_CHOICE_SHOW_MP3 = "ch3/g355/sound/sfx_choice_show.mp3";
				public static final String SFX_RIGHT_MP3 = "ch3/g355/sound/sfx_right.mp3";
				public static final String SFX_ROTATE_MP3 = "ch3/g355/sound/sfx_rotate.mp3";
				public static final String SFX_WRONG_MP3 = "ch3/g355/sound/sfx_wrong.mp3";
				public static final String SVO_TITLE_MP3 = "ch3/g355/sound/svo_title.mp3";
				public static final String SVO_WRONG_MP3 = "ch3/g355/sound/svo_wrong.mp3";
			}
			/**
			 * Unlike the ch1 and ch2 image folders, these files carry no rgb565_ or rgb4444_
			 * prefix, so constant name and file stem match directly. The CAR constants cover
			 * indices 0 to 2, each with suffixes 0 to 3, which makes twelve files.
			 */
			public class img {
				public static final String BG_PNG = "ch3/g355/img/bg.png";
				public static final String CAR0_0_PNG = "ch3/g355/img/car0_0.png";
				public static final String CAR0_1_PNG = "ch3/g355/img/car0_1.png";
				public static final String CAR0_2_PNG = "ch3/g355/img/car0_2.png";
				public static final String CAR0_3_PNG = "ch3/g355/img/car0_3.png";
				public static final String CAR1_0_PNG = "ch3/g355/img/car1_0.png";
				public static final String CAR1_1_PNG = "ch3/g355/img/car1_1.png";
				public static final String CAR1_2_PNG = "ch3/g355/img/car1_2.png";
				public static final String CAR1_3_PNG = "ch3/g355/img/car1_3.png";
				public static final String CAR2_0_PNG = "ch3/g355/img/car2_0.png";
				public static final String CAR2_1_PNG = "ch3/g355/img/car2_1.png";
				public static final String CAR2_2_PNG = "ch3/g355/img/car2_2.png";
				public static final String CAR2_3_PNG = "ch3/g355/img/car2_3.png";
				public static final String PICTURE_PNG = "ch3/g355/img/picture.png";
			}
			/**
			 * The car animations are numbered CAR1 to CAR3, while the car images above run CAR0 to
			 * CAR2, so the numbering of the two sets does not line up one to one. Each of the
			 * eight stems here (car1 to car3, game3 and the four rw stems) comes as an .atlas,
			 * .json and .png set.
			 */
			public class anim {
				public static final String CAR1_ATLAS = "ch3/g355/anim/car1.atlas";
				public static final String CAR1_JSON = "ch3/g355/anim/car1.json";
				public static final String CAR1_PNG = "ch3/g355/anim/car1.png";
				public static final String CAR2_ATLAS = "ch3/g355/anim/car2.atlas";
				public static final String CAR2_JSON = "ch3/g355/anim/car2.json";
				public static final String CAR2_PNG = "ch3/g355/anim/car2.png";
				public static final String CAR3_ATLAS = "ch3/g355/anim/car3.atlas";
				public static final String CAR3_JSON = "ch3/g355/anim/car3.json";
				public static final String CAR3_PNG = "ch3/g355/anim/car3.png";
				public static final String GAME3_ATLAS = "ch3/g355/anim/game3.atlas";
				public static final String GAME3_JSON = "ch3/g355/anim/game3.json";
				public static final String GAME3_PNG = "ch3/g355/anim/game3.png";
				public static final String RW1052_ATLAS = "ch3/g355/anim/rw1052.atlas";
				public static final String RW1052_JSON = "ch3/g355/anim/rw1052.json";
				public static final String RW1052_PNG = "ch3/g355/anim/rw1052.png";
				public static final String RW2052_ATLAS = "ch3/g355/anim/rw2052.atlas";
				public static final String RW2052_JSON = "ch3/g355/anim/rw2052.json";
				public static final String RW2052_PNG = "ch3/g355/anim/rw2052.png";
				public static final String RW3052_ATLAS = "ch3/g355/anim/rw3052.atlas";
				public static final String RW3052_JSON = "ch3/g355/anim/rw3052.json";
				public static final String RW3052_PNG = "ch3/g355/anim/rw3052.png";
				public static final String RW4052_ATLAS = "ch3/g355/anim/rw4052.atlas";
				public static final String RW4052_JSON = "ch3/g355/anim/rw4052.json";
				public static final String RW4052_PNG = "ch3/g355/anim/rw4052.png";
				/**
				 * The yes entry is the only asset in this class without .atlas and .json files. It
				 * pairs a .plist with its .png, so it does not follow the three-file pattern of
				 * the stems above.
				 */
				public static final String YES_PLIST = "ch3/g355/anim/yes.plist";
				public static final String YES_PNG = "ch3/g355/anim/yes.png";
			}
		}
	}
	public class ch2 {	// 1 个对象
		public class g354 {
			public class sound {
				public static final String BGM_CH5_MP3 = "ch2/g354/sound/bgm_ch5.mp3";
				public static final String LVO_GAME_START1_MP3 = "ch2/g354/sound/lvo_game_start1.mp3";
				public static final String LVO_GAME_START2_MP3 = "ch2/g354/sound/lvo_game_start2.mp3";
				public static final String LVO_PREFER_WRONG_MP3 = "ch2/g354/sound/lvo_prefer_wrong.mp3";
				public static final String LVO_REPEAT_QUENTION_MP3 = "ch2/g354/sound/lvo_repeat_quention.mp3";
				public static final String SFX_BUTTON_IN_MP3 = "ch2/g354/sound/sfx_button_in.mp3";
				public static final String SFX_PAIZHAO_MP3 = "ch2/g354/sound/sfx_paizhao.mp3";
				public static final String SFX_WRONG_MP3 = "ch2/g354/sound/sfx_wrong.mp3";
				public static final String SFX_XIAYILUNCHUXIAN_MP3 = "ch2/g354/sound/sfx_xiayilunchuxian.mp3";
				public static final String SFX_ZHENGQUE_MP3 = "ch2/g354/sound/sfx_zhengque.mp3";
				public static final String SVO_TITLE_CH2_MP3 = "ch2/g354/sound/svo_title_ch2.mp3";
			}
			/**
			 * Every image in this folder carries the rgb4444_ prefix except the two backgrounds,
			 * which use rgb565_. The constant names hide this, so BG_PNG and BG2_PNG differ from
			 * the rest only in their literals.
			 */
			public class img {
				public static final String BANK_PNG = "ch2/g354/img/rgb4444_bank.png";
				public static final String BG2_PNG = "ch2/g354/img/rgb565_bg2.png";
				public static final String BG_PNG = "ch2/g354/img/rgb565_bg.png";
				/**
				 * The two numbers in each LINE, P and PDOWN file name are copied verbatim into the
				 * constant name. Files that differ only in those numbers, such as P1_715_253 and
				 * P1_715_281, therefore stay distinct constants. If a file's numbers change, the
				 * literal must change, and the constant name should be renamed to keep the two
				 * matching.
				 */
				public static final String LINE1UP_306_604_PNG = "ch2/g354/img/rgb4444_line1up_306_604.png";
				public static final String LINE2UP_330_597_PNG = "ch2/g354/img/rgb4444_line2up_330_597.png";
				public static final String LINE3UP_371_574_PNG = "ch2/g354/img/rgb4444_line3up_371_574.png";
				public static final String P1DOWN_307_603_PNG = "ch2/g354/img/rgb4444_p1down_307_603.png";
				public static final String P1_1071_557_PNG = "ch2/g354/img/rgb4444_p1_1071_557.png";
				public static final String P1_715_253_PNG = "ch2/g354/img/rgb4444_p1_715_253.png";
				public static final String P1_715_281_PNG = "ch2/g354/img/rgb4444_p1_715_281.png";
				public static final String P1_715_314_PNG = "ch2/g354/img/rgb4444_p1_715_314.png";
				public static final String P1_715_371_PNG = "ch2/g354/img/rgb4444_p1_715_371.png";
				public static final String P1_715_509_PNG = "ch2/g354/img/rgb4444_p1_715_509.png";
				public static final String P1_715_552_PNG = "ch2/g354/img/rgb4444_p1_715_552.png";
				public static final String P1_715_571_PNG = "ch2/g354/img/rgb4444_p1_715_571.png";
				public static final String P1_715_577_PNG = "ch2/g354/img/rgb4444_p1_715_577.png";
				public static final String P1_715_579_PNG = "ch2/g354/img/rgb4444_p1_715_579.png";
				public static final String P1_833_564_PNG = "ch2/g354/img/rgb4444_p1_833_564.png";
				public static final String P1_859_491_PNG = "ch2/g354/img/rgb4444_p1_859_491.png";
				public static final String P1_859_567_PNG = "ch2/g354/img/rgb4444_p1_859_567.png";
				public static final String P1_877_491_PNG = "ch2/g354/img/rgb4444_p1_877_491.png";
				public static final String P1_898_496_PNG = "ch2/g354/img/rgb4444_p1_898_496.png";
				public static final String P1_913_601_PNG = "ch2/g354/img/rgb4444_p1_913_601.png";
				public static final String P1_922_558_PNG = "ch2/g354/img/rgb4444_p1_922_558.png";
				public static final String P1_926_392_PNG = "ch2/g354/img/rgb4444_p1_926_392.png";
				public static final String P1_949_519_PNG = "ch2/g354/img/rgb4444_p1_949_519.png";
				public static final String P1_970_364_PNG = "ch2/g354/img/rgb4444_p1_970_364.png";
				public static final String P1_986_351_PNG = "ch2/g354/img/rgb4444_p1_986_351.png";
				public static final String P1_988_425_PNG = "ch2/g354/img/rgb4444_p1_988_425.png";
				public static final String P1_995_581_PNG = "ch2/g354/img/rgb4444_p1_995_581.png";
				public static final String P2DOWN_333_594_PNG = "ch2/g354/img/rgb4444_p2down_333_594.png";
				public static final String P2_1059_457_PNG = "ch2/g354/img/rgb4444_p2_1059_457.png";
				public static final String P2_715_165_PNG = "ch2/g354/img/rgb4444_p2_715_165.png";
				public static final String P2_715_304_PNG = "ch2/g354/img/rgb4444_p2_715_304.png";
				public static final String P2_715_325_PNG = "ch2/g354/img/rgb4444_p2_715_325.png";
				public static final String P2_715_378_PNG = "ch2/g354/img/rgb4444_p2_715_378.png";
				public static final String P2_715_479_PNG = "ch2/g354/img/rgb4444_p2_715_479.png";
				public static final String P2_715_517_PNG = "ch2/g354/img/rgb4444_p2_715_517.png";
				public static final String P2_715_541_PNG = "ch2/g354/img/rgb4444_p2_715_541.png";
				public static final String P2_798_532_PNG = "ch2/g354/img/rgb4444_p2_798_532.png";
				public static final String P2_818_541_PNG = "ch2/g354/img/rgb4444_p2_818_541.png";
				public static final String P2_834_364_PNG = "ch2/g354/img/rgb4444_p2_834_364.png";
				public static final String P2_868_518_PNG = "ch2/g354/img/rgb4444_p2_868_518.png";
				public static final String P2_899_384_PNG = "ch2/g354/img/rgb4444_p2_899_384.png";
				public static final String P2_932_468_PNG = "ch2/g354/img/rgb4444_p2_932_468.png";
				public static final String P2_943_291_PNG = "ch2/g354/img/rgb4444_p2_943_291.png";
				public static final String P2_954_330_PNG = "ch2/g354/img/rgb4444_p2_954_330.png";
				public static final String P3DOWN_372_573_PNG = "ch2/g354/img/rgb4444_p3down_372_573.png";
				public static final String P3_715_225_PNG = "ch2/g354/img/rgb4444_p3_715_225.png";
				public static final String P3_715_424_PNG = "ch2/g354/img/rgb4444_p3_715_424.png";
				public static final String P3_715_519_PNG = "ch2/g354/img/rgb4444_p3_715_519.png";
				public static final String P3_715_558_PNG = "ch2/g354/img/rgb4444_p3_715_558.png";
				public static final String P3_863_571_PNG = "ch2/g354/img/rgb4444_p3_863_571.png";
				public static final String P3_873_506_PNG = "ch2/g354/img/rgb4444_p3_873_506.png";
				/**
				 * UI_COLOR1 to UI_COLOR8 form a run of eight files numbered without gaps.
				 * UI_KUANG_PNG sits outside that numbering.
				 */
				public static final String UI_COLOR1_PNG = "ch2/g354/img/rgb4444_ui_color1.png";
				public static final String UI_COLOR2_PNG = "ch2/g354/img/rgb4444_ui_color2.png";
				public static final String UI_COLOR3_PNG = "ch2/g354/img/rgb4444_ui_color3.png";
				public static final String UI_COLOR4_PNG = "ch2/g354/img/rgb4444_ui_color4.png";
				public static final String UI_COLOR5_PNG = "ch2/g354/img/rgb4444_ui_color5.png";
				public static final String UI_COLOR6_PNG = "ch2/g354/img/rgb4444_ui_color6.png";
				public static final String UI_COLOR7_PNG = "ch2/g354/img/rgb4444_ui_color7.png";
				public static final String UI_COLOR8_PNG = "ch2/g354/img/rgb4444_ui_color8.png";
				public static final String UI_KUANG_PNG = "ch2/g354/img/rgb4444_ui_kuang.png";
			}
			/**
			 * This class declares no members, so any reference through ch2.g354.anim fails to
			 * compile. It keeps the same sound, img and anim layout as the other chapters but
			 * offers nothing to reference.
			 */
			public class anim {	// 0 个对象
			}
		}
	}
	public class ch1 {	// 1 个对象
		public class g353 {
			public class sound {
				public static final String BGM_CH1_MP3 = "ch1/g353/sound/bgm_ch1.mp3";
				public static final String LVO_END_MP3 = "ch1/g353/sound/lvo_end.mp3";
				public static final String LVO_REPEAT_QUESTION_MP3 = "ch1/g353/sound/lvo_repeat_question.mp3";
				public static final String LVO_START_MP3 = "ch1/g353/sound/lvo_start.mp3";
				public static final String SFX_BUTTON_IN_MP3 = "ch1/g353/sound/sfx_button_in.mp3";
				public static final String SFX_CUOWU_MP3 = "ch1/g353/sound/sfx_cuowu.mp3";
				public static final String SFX_HUANXIAYIZU_MP3 = "ch1/g353/sound/sfx_huanxiayizu.mp3";
				public static final String SFX_ZHENGQUE_MP3 = "ch1/g353/sound/sfx_zhengque.mp3";
				public static final String SVO_RIGHT1_MP3 = "ch1/g353/sound/svo_right1.mp3";
				public static final String SVO_RIGHT2_MP3 = "ch1/g353/sound/svo_right2.mp3";
				public static final String SVO_RIGHT3_MP3 = "ch1/g353/sound/svo_right3.mp3";
				public static final String SVO_TITLE_CH1_MP3 = "ch1/g353/sound/svo_title_ch1.mp3";
				public static final String SVO_WRONG_MP3 = "ch1/g353/sound/svo_wrong.mp3";
			}
			/**
			 * The UI images come as father, grandfather, grandmother and mother, each in variants
			 * 1 to 3, which makes twelve files. LINE1_1_PNG and LINE1_PNG are separate files
			 * despite their shared prefix.
			 */
			public class img {
				/**
				 * As in mainStage, the background alone carries the rgb565_ prefix, while every
				 * other image in this folder uses rgb4444_.
				 */
				public static final String BG_PNG = "ch1/g353/img/rgb565_bg.png";
				public static final String LINE1_1_PNG = "ch1/g353/img/rgb4444_line1_1.png";
				public static final String LINE1_PNG = "ch1/g353/img/rgb4444_line1.png";
				public static final String LINE2_PNG = "ch1/g353/img/rgb4444_line2.png";
				public static final String UI_FATHER1_PNG = "ch1/g353/img/rgb4444_ui_father1.png";
				public static final String UI_FATHER2_PNG = "ch1/g353/img/rgb4444_ui_father2.png";
				public static final String UI_FATHER3_PNG = "ch1/g353/img/rgb4444_ui_father3.png";
				public static final String UI_GRANDFATHER1_PNG = "ch1/g353/img/rgb4444_ui_grandfather1.png";
				public static final String UI_GRANDFATHER2_PNG = "ch1/g353/img/rgb4444_ui_grandfather2.png";
				public static final String UI_GRANDFATHER3_PNG = "ch1/g353/img/rgb4444_ui_grandfather3.png";
				public static final String UI_GRANDMOTHER1_PNG = "ch1/g353/img/rgb4444_ui_grandmother1.png";
				public static final String UI_GRANDMOTHER2_PNG = "ch1/g353/img/rgb4444_ui_grandmother2.png";
				public static final String UI_GRANDMOTHER3_PNG = "ch1/g353/img/rgb4444_ui_grandmother3.png";
				public static final String UI_MOTHER1_PNG = "ch1/g353/img/rgb4444_ui_mother1.png";
				public static final String UI_MOTHER2_PNG = "ch1/g353/img/rgb4444_ui_mother2.png";
				public static final String UI_MOTHER3_PNG = "ch1/g353/img/rgb4444_ui_mother3.png";
			}
			/**
			 * This class holds one atlas, json and png set with the stem game1, matching its
			 * trailing count of three.
			 */
			public class anim {	// 3 个对象
				public static final String GAME1_ATLAS = "ch1/g353/anim/game1.atlas";
				public static final String GAME1_JSON = "ch1/g353/anim/game1.json";
				public static final String GAME1_PNG = "ch1/g353/anim/game1.png";
			}
		}
	}
	/**
	 * Declared directly on the outer class, its path has no folder segment, so it resolves at the
	 * same root the other relative paths are resolved against. It is the only constant reachable
	 * as Rl00lo025.SYSTEMCONFIGURATION_JSON without a nested class name.
	 */
	public static final String SYSTEMCONFIGURATION_JSON = "SystemConfiguration.json";

}
