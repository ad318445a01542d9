/*
 * Assigns integer IDs to the game's animation resources: screen and menu art, HUD pieces, map
 * elements, carts, and result and trophy banners, plus French, Italian, German and Spanish copies
 * of the art that carries text. The class holds only compile-time constants, and Java copies their
 * values into each class that uses them, so changing a number means recompiling those classes too.
 * The non-negative IDs cover every value from 0 to 240, and -1 marks "no resource". Source order
 * does not follow numeric order, so check the values, not the position, before adding or moving an
 * entry.
 */
package com.talriro.rollnycommon.Game;

/**
 * Used only through its static constants; nothing here is ever instantiated or changed at run
 * time.
 */
public class AnimationIDs {

	/**
	 * Sentinel for "no animation". It lies below the 0-based ID range, so it must never be used as
	 * an array index without a check.
	 */
	public static final int RID_INVALID = -1;

	/**
	 * One more than the highest ID (240), because IDs start at 0. An array of this length
	 * therefore has a slot for each non-negative ID below. Adding an ID above 240 requires raising
	 * this value to match.
	 */
	public static final int TOTAL_NUMBER_OF_ANIMATIONS = 241;
	
	public static final int ANM_MAP_SCREEN					= 0;
	public static final int ANM_MAP_SCREEN2					= 1;
	/**
	 * Shares RID_INVALID's value of -1, so it refers to no slot in the 0 to 240 range. Code using
	 * it must treat it like the invalid sentinel.
	 */
	public static final int ANM_MAP_SCREEN_ICONS			= -1;
	public static final int ANM_FULL_VERSION_BG				= 2;
	public static final int ANM_FULL_VERSION_ENG			= 3;
	public static final int ANM_LOADING_SCREEN				= 4;
	public static final int ANM_SCREEN_OVERLAY				= 5;
	public static final int ANM_INGAME_OVERLAY				= 6;	
	public static final int ANM_LEVEL_SELECTION_BUTTON		= 7;
	public static final int ANM_MAIN_MENU_OVERLAY			= 8;	
	public static final int ANM_IREG_TRIP					= 9;	
	public static final int ANM_FULL_VERSION_STAR			= 10;	
	public static final int ANM_MAINMENU_PREMIUM_UPSELL		= 11;


	public static final int ANM_LOADING_BAR_FILL	= 12;
	public static final int ANM_LOADING_BAR_FRAME	= 13;


	public static final int ANM_ACHIEVEMENT_SCROLL_BG_UP = 14;
	public static final int ANM_ACHIEVEMENT_SCROLL_DOWN = 15;
	/**
	 * Out of numeric sequence: 27 sits between the main-menu layout IDs (25, 26) and the text box
	 * button (28), not next to 14 and 15.
	 */
	public static final int ANM_ACHIEVEMENT_SCROLL = 27;
	
	public static final int ANM_HUD_SPEED_HANDLE	= 16;
	public static final int ANM_HUD_SPEED_HANDLE_BG	= 17;
	public static final int ANM_HUD_SPEED_HANDLE_CENTER	= 18;
	
	public static final int ANM_HUD_FUN_METER_BG		= 19;
	public static final int ANM_HUD_FUN_METER_FILL		= 20;
	public static final int ANM_HUD_FUN_METER_SMILEY	= 21;
	public static final int ANM_HUD_FUN_METER_STAR		= 22;

	public static final int ANM_HUD_NUMBERS = 23;
	
	/**
	 * The main menu's two layout IDs (25, 26) come after the button ID 24 that is declared below
	 * them.
	 */
	public static final int ANM_MAINMENU_LAYOUT_IN	= 25;
	public static final int ANM_MAINMENU_LAYOUT		= 26;
	
	public static final int ANM_BUTTON_MAINMENU	= 24;
	public static final int ANM_BUTTON_TEXTBOX		= 28;
	
	public static final int ANM_MAP_SCREEN_PIN_LOCKED =	29;
	public static final int ANM_MAP_SCREEN_PIN_UNLOCKED =	30;
	
	public static final int ANM_MAP_SCREEN_PIN_BACKGLOW =	31;
	public static final int ANM_MAP_STAR_SMALL = 32;
	public static final int ANM_MAP_STAR_SMALL_GOLD = 33;
	public static final int ANM_MAP_STAR_SMALL_GRAY = 34;
	public static final int ANM_MAP_SELECTION_GLOW = 35;
	public static final int ANM_SCORECARD_LAYOUT = 36;

	public static final int ANM_FLASH_SPARKS = 37;
	
	public static final int ANM_MAP_PIN	= 38;
	
	public static final int ANM_SCORECARD_LAYOUT2 = 39;

	public static final int ANM_MAP_GATE_APPEAR_1 = 40;
	public static final int ANM_MAP_GATE_1 = 41;
	

	public static final int ANM_CART_FREE_MAP = 42;
	public static final int ANM_WARNING_JUMP = 43;
	public static final int ANM_WARNING_BREAKING_TRACK = 44;

	public static final int ANM_PAUSE_BUTTON = 45;

	public static final int ANM_MAP_POP_UP = 46;
	public static final int ANM_MAP_POP_UP_BUTTON1_STAR = 47;
	public static final int ANM_MAP_POP_UP_BUTTON2_STAR = 48;
	
	public static final int ANM_TUTORIAL_TEXT_BOX = 49;
	public static final int ANM_TUTORIAL_TEXT_BOX_POINTER = 50;
	
	public static final int ANM_DEBUG_CIRCLE = 51;
	public static final int ANM_FINAL_SCORE_NUMBERS	= 52;

	public static final int ANM_HIGH_SCORE_LAYOUT = 53;

	public static final int ANM_HIGH_SCORE_GRADES = 54;
	public static final int ANM_DIPLOMA_STAR_STAMP = 55;
	public static final int ANM_TRIP_PICTURE = 56;
	public static final int ANM_LOGO = 57;
	public static final int ANM_PARTICLE_BUBBLE = 58;
	/**
	 * Declared before the left arrow but numbered after the mask: 59, 60 and 61 are used first,
	 * then 62.
	 */
	public static final int ANM_LEVEL_SELECTION_ARROW_RIGHT = 62;
	public static final int ANM_LEVEL_SELECTION_ARROW = 59;
	public static final int ANM_LEVEL_SELECTION_LAYOUT = 60;
	public static final int ANM_LEVEL_SELECTION_MASK = 61;
	
	public static final int ANM_DIPLOMA_BG				= 63;
	public static final int ANM_MAP_SELECTION_BUTTON = 64;
	public static final int ANM_MAP_SELECTION_LAYOUT = 65;
	public static final int ANM_MAP_SELECTION_MASK = 66;
	
	public static final int ANM_ADD_ON_SELECTION_LAYOUT = 67;
	public static final int ANM_ADD_ON_SELECTION_MASK = 68;

	public static final int ANM_ADD_ONS_BUTTON = 69;

	public static final int ANM_PAGE_INDICATOR = 70;
	
	public static final int ANM_MAP_SEL_BUTTON_CENTRAL_PARK = 71;
	public static final int ANM_MAP_SEL_BUTTON_NEWYORK = 72;
	
	public static final int ANM_MAP_STAR = 73;
	public static final int ANM_LEVEL_INDICATOR = 74;
	
	public static final int ANM_MAP_PIN_SPECIAL_LEVEL = 75;
	public static final int ANM_BLUE_CART = 76;
	public static final int ANM_RED_CART = 77;
	public static final int ANM_PINK_CART = 78;

	public static final int ANM_PURPLE_CART = 79;
	public static final int ANM_YELLOW_CART = 80;
	
	/**
	 * Starts the base block of text-bearing art, 81 to 112, with trip headline, results, trophies,
	 * buttons and add-on art. Each language block repeats this block in the same slot order, 32
	 * IDs further on per language: French adds 32, Italian 64, German 96 and Spanish 128. For
	 * example, the trip headline is 81, French 113, Italian 145, German 177 and Spanish 209. Keep
	 * this stride when adding or moving entries, or the blocks stop lining up.
	 */
	public static final int ANM_TRIP_HEADLINE = 81;
	public static final int ANM_RESULT_EXCELLENT = 82;
	
	public static final int ANM_RESULT_GOOD = 83;
	public static final int ANM_RESULT_GREAT = 84;
	public static final int ANM_RESULT_HIGH_SCORE = 85;

	public static final int ANM_RESULT_TOTAL_SCORE = 86;
	public static final int ANM_RESULT_YOU_LOST	= 87;

	public static final int ANM_RESULT_YOU_MADE = 88;
	public static final int ANM_RESULT_YOU_WIN = 89;
	
	public static final int ANM_RESULT_DRAW= 90;
	public static final int ANM_TROPHY_BIG_AIR= 91;

	public static final int ANM_TROPHY_CRUSHING_G= 92;
	public static final int ANM_TROPHY_EXTREME_AIR = 93;

	public static final int ANM_TROPHY_HYPER_SPEED= 94;
	public static final int ANM_TROPHY_LONG_JUMP= 95;

	public static final int ANM_TROPHY_NO_BRAKES= 96;
	public static final int ANM_TROPHY_SUPER_G= 97;

	public static final int ANM_TUTORIAL_ROTATE = 98;
	public static final int ANM_BACK_BUTTON2 = 99;

	public static final int ANM_BONUS_TRACK_BUTTON	= 100;
	public static final int ANM_TOUCH_BUTTON = 101;

	public static final int ANM_LOADING_TEXT = 102;
	public static final int ANM_DIPLOMA_HEADLINE	= 103;
	public static final int ANM_MAP_POP_UP_BUTTON1	= 104;
	public static final int ANM_MAP_POP_UP_BUTTON2	= 105;
	
	/**
	 * The base counterpart of the localized MAP_SELECTION_BUTTON_COMING_SOON IDs, despite the
	 * shorter MAP_SEL spelling: 109 + 32 = 141 (French), and so on.
	 */
	public static final int ANM_MAP_SEL_BUTTON_COMING_SOON = 109;
	
	//German
	public static final int ANM_TUTORIAL_ROTATE_DE	=194;
	/**
	 * The German block runs from 177 to 208, the third 32-wide step after the base block. Its
	 * declarations start in the middle, at 194, and return to 177 below.
	 */
	public static final int ANM_BACK_BUTTON2_DE		=195;
	public static final int ANM_BONUS_TRACK_BUTTON_DE	=196;
	public static final int ANM_TOUCH_BUTTON_DE 	=197;
	public static final int ANM_LOADING_TEXT_DE		=198;
	public static final int ANM_DIPLOMA_HEADLINE_DE=199;
	public static final int ANM_MAP_POP_UP_BUTTON1_DE	= 200;
	public static final int ANM_MAP_POP_UP_BUTTON2_DE	= 201;
	public static final int ANM_ADD_ON_SELECTION_BUTTON_DE= 202;
	public static final int ANM_BUTTON_ADD_ON_DE= 203;
	public static final int ANM_ADD_ON_PURCHASED_DE= 204;
	public static final int ANM_MAP_SELECTION_BUTTON_COMING_SOON_DE= 205;
	/**
	 * The lowest German ID, 177, sits directly above Italian's highest, 176. A new Italian entry
	 * would therefore collide with German unless every later block shifts.
	 */
	public static final int ANM_TRIP_HEADLINE_DE= 177;

	public static final int ANM_RESULT_EXCELLENT_DE= 178;
	public static final int ANM_RESULT_GOOD_DE= 179;
	public static final int ANM_RESULT_GREAT_DE= 180;
	public static final int ANM_RESULT_HIGH_SCORE_DE= 181;

	public static final int ANM_RESULT_TOTAL_SCORE_DE= 182;
	public static final int ANM_RESULT_YOU_LOST_DE= 183;
	public static final int ANM_RESULT_YOU_MADE_DE= 184;
	public static final int ANM_RESULT_YOU_WIN_DE= 185;


	public static final int ANM_RESULT_DRAW_DE= 186;
	public static final int ANM_TROPHY_BIG_AIR_DE= 187;
	public static final int ANM_TROPHY_CRUSHING_G_DE= 188;

	public static final int ANM_TROPHY_EXTREME_AIR_DE = 189;
	public static final int ANM_TROPHY_HYPER_SPEED_DE= 190;
	public static final int ANM_TROPHY_LONG_JUMP_DE= 191;

	public static final int ANM_TROPHY_NO_BRAKES_DE= 192;
	public static final int ANM_TROPHY_SUPER_G_DE= 193;

	/**
	 * The German add-on selection buttons end the block at 208, matching base IDs 110 to 112 plus
	 * 96.
	 */
	public static final int ANM_ADDON_SELECTION_BUTTON_COMING_SOON_DE=206;
	public static final int ANM_ADDON_SELECTION_BUTTON_CHEAT_PACK_DE=207;
	public static final int ANM_ADDON_SELECTION_BUTTON_NEWYORK_DE=208;

	//Spanish
	public static final int ANM_ADDON_SELECTION_BUTTON_NEWYORK_ES=240;
	/**
	 * The Spanish block is declared in descending order from 240 down to 209. Each entry is still
	 * its German counterpart plus 32, for example the cheat-pack button 207 + 32 = 239.
	 */
	public static final int ANM_ADDON_SELECTION_BUTTON_CHEAT_PACK_ES	=239;
	public static final int ANM_ADDON_SELECTION_BUTTON_COMING_SOON_ES=238;
	public static final int ANM_MAP_SELECTION_BUTTON_COMING_SOON_ES= 237;
	public static final int ANM_ADD_ON_PURCHASED_ES= 236;
	public static final int ANM_BUTTON_ADD_ON_ES= 235;
	public static final int ANM_ADD_ON_SELECTION_BUTTON_ES= 234;
	public static final int ANM_MAP_POP_UP_BUTTON2_ES	= 233;
	public static final int ANM_MAP_POP_UP_BUTTON1_ES	= 232;
	public static final int ANM_DIPLOMA_HEADLINE_ES=231;
	public static final int ANM_LOADING_TEXT_ES		=230;
	public static final int ANM_TOUCH_BUTTON_ES 	=229;
	public static final int ANM_BONUS_TRACK_BUTTON_ES	=228;
	public static final int ANM_BACK_BUTTON2_ES		=227;
	public static final int ANM_TUTORIAL_ROTATE_ES	=226;
	public static final int ANM_TROPHY_SUPER_G_ES= 225;
	public static final int ANM_TROPHY_NO_BRAKES_ES= 224;
	public static final int ANM_TROPHY_LONG_JUMP_ES= 223;
	public static final int ANM_TROPHY_HYPER_SPEED_ES= 222;
	public static final int ANM_TROPHY_EXTREME_AIR_ES = 221;
	public static final int ANM_TROPHY_CRUSHING_G_ES= 220;
	public static final int ANM_TROPHY_BIG_AIR_ES= 219;
	public static final int ANM_RESULT_DRAW_ES= 218;
	public static final int ANM_RESULT_YOU_WIN_ES= 217;
	public static final int ANM_RESULT_YOU_MADE_ES= 216;
	public static final int ANM_RESULT_YOU_LOST_ES= 215;
	public static final int ANM_RESULT_TOTAL_SCORE_ES= 214;
	public static final int ANM_RESULT_HIGH_SCORE_ES= 213;
	public static final int ANM_RESULT_GREAT_ES= 212;
	public static final int ANM_RESULT_GOOD_ES= 211;
	public static final int ANM_RESULT_EXCELLENT_ES= 210;
	/**
	 * The lowest Spanish ID, 209, follows straight after the German block's 208. The Spanish block
	 * holds the highest IDs overall, so TOTAL_NUMBER_OF_ANIMATIONS depends on its top entry, 240.
	 */
	public static final int ANM_TRIP_HEADLINE_ES= 209;

	//French	
	public static final int ANM_ADDON_SELECTION_BUTTON_COMING_SOON_FR= 142;
	/**
	 * The French block runs from 113 to 144, the first 32-wide step after the base block. Its
	 * add-on selection buttons (142 to 144) are declared first but hold the block's last three
	 * slots.
	 */
	public static final int ANM_ADDON_SELECTION_BUTTON_CHEAT_PACK_FR = 143;
	public static final int ANM_ADDON_SELECTION_BUTTON_NEWYORK_FR = 144;
	/**
	 * 113 = 81 + 32, the base trip headline shifted into the French block.
	 */
	public static final int ANM_TRIP_HEADLINE_FR= 113;

	public static final int ANM_RESULT_EXCELLENT_FR= 114;
	public static final int ANM_RESULT_GOOD_FR= 115;
	public static final int ANM_RESULT_GREAT_FR= 116;
	public static final int ANM_RESULT_HIGH_SCORE_FR= 117;

	public static final int ANM_RESULT_TOTAL_SCORE_FR= 118;
	public static final int ANM_RESULT_YOU_LOST_FR= 119;
	public static final int ANM_RESULT_YOU_MADE_FR= 120;
	public static final int ANM_RESULT_YOU_WIN_FR= 121;


	public static final int ANM_RESULT_DRAW_FR= 122;
	public static final int ANM_TROPHY_BIG_AIR_FR= 123;
	public static final int ANM_TROPHY_CRUSHING_G_FR= 124;

	public static final int ANM_TROPHY_EXTREME_AIR_FR = 125;
	public static final int ANM_TROPHY_HYPER_SPEED_FR= 126;
	public static final int ANM_TROPHY_LONG_JUMP_FR= 127;

	public static final int ANM_TROPHY_NO_BRAKES_FR= 128;
	public static final int ANM_TROPHY_SUPER_G_FR= 129;

	public static final int ANM_TUTORIAL_ROTATE_FR =	130;
	public static final int ANM_BACK_BUTTON2_FR = 131;
	public static final int ANM_BONUS_TRACK_BUTTON_FR	= 132;
	public static final int ANM_TOUCH_BUTTON_FR = 133;

	public static final int ANM_LOADING_TEXT_FR = 134;
	public static final int ANM_DIPLOMA_HEADLINE_FR	= 135;
	public static final int ANM_MAP_POP_UP_BUTTON1_FR	= 136;
	public static final int ANM_MAP_POP_UP_BUTTON2_FR	= 137;

	public static final int ANM_ADD_ON_SELECTION_BUTTON_FR = 138;
	public static final int ANM_BUTTON_ADD_ON_FR	= 139;
	public static final int ANM_ADD_ON_PURCHASED_FR= 140;



	/**
	 * The French map-selection coming-soon button fills slot 141, the one left between the
	 * purchased marker (140) and the add-on buttons (142).
	 */
	public static final int ANM_MAP_SELECTION_BUTTON_COMING_SOON_FR= 141;

	//Italian
	public static final int ANM_TRIP_HEADLINE_IT= 145;

	/**
	 * The Italian block runs from 145 to 176, each ID its French counterpart plus 32. For example,
	 * the result banner is 114 in French and 146 in Italian.
	 */
	public static final int ANM_RESULT_EXCELLENT_IT= 146;
	public static final int ANM_RESULT_GOOD_IT= 147;
	public static final int ANM_RESULT_GREAT_IT= 148;
	public static final int ANM_RESULT_HIGH_SCORE_IT= 149;

	public static final int ANM_RESULT_TOTAL_SCORE_IT= 150;
	public static final int ANM_RESULT_YOU_LOST_IT= 151;
	public static final int ANM_RESULT_YOU_MADE_IT= 152;
	public static final int ANM_RESULT_YOU_WIN_IT= 153;


	public static final int ANM_RESULT_DRAW_IT= 154;
	public static final int ANM_TROPHY_BIG_AIR_IT= 155;
	public static final int ANM_TROPHY_CRUSHING_G_IT= 156;

	public static final int ANM_TROPHY_EXTREME_AIR_IT = 157;
	public static final int ANM_TROPHY_HYPER_SPEED_IT= 158;
	public static final int ANM_TROPHY_LONG_JUMP_IT= 159;

	public static final int ANM_TROPHY_NO_BRAKES_IT= 160;
	public static final int ANM_TROPHY_SUPER_G_IT= 161;

	public static final int ANM_TUTORIAL_ROTATE_IT =	162;
	public static final int ANM_BACK_BUTTON2_IT = 163;
	public static final int ANM_BONUS_TRACK_BUTTON_IT	= 164;
	public static final int ANM_TOUCH_BUTTON_IT = 165;

	public static final int ANM_LOADING_TEXT_IT = 166;
	public static final int ANM_DIPLOMA_HEADLINE_IT	= 167;
	public static final int ANM_MAP_POP_UP_BUTTON1_IT	= 168;
	public static final int ANM_MAP_POP_UP_BUTTON2_IT	= 169;

	public static final int ANM_ADD_ON_SELECTION_BUTTON_IT = 170;
	public static final int ANM_BUTTON_ADD_ON_IT	= 171;
	public static final int ANM_ADD_ON_PURCHASED_IT= 172;



	public static final int ANM_MAP_SELECTION_BUTTON_COMING_SOON_IT= 173;

	/**
	 * Italian's add-on selection buttons close its block at 174 to 176, right before German begins
	 * at 177.
	 */
	public static final int ANM_ADDON_SELECTION_BUTTON_COMING_SOON_IT= 174;
	public static final int ANM_ADDON_SELECTION_BUTTON_CHEAT_PACK_IT= 175;
	public static final int ANM_ADDON_SELECTION_BUTTON_NEWYORK_IT= 176;





	/**
	 * The base add-on selection buttons take the last three base slots, 110 to 112. Their
	 * localized copies sit 32, 64, 96 and 128 higher, for example the New York button at 144, 176,
	 * 208 and 240.
	 */
	public static final int ANM_ADDON_SELECTION_BUTTON_COMING_SOON= 110;
	public static final int ANM_ADDON_SELECTION_BUTTON_CHEAT_PACK = 111;
	public static final int ANM_ADDON_SELECTION_BUTTON_NEWYORK = 112;
	
	/**
	 * Base slots 106 and 108; slot 107 between them is declared further down.
	 */
	public static final int ANM_ADD_ON_SELECTION_BUTTON = 106;
	public static final int ANM_ADD_ON_PURCHASED = 108;



	/**
	 * Fills base slot 107, between the add-on selection button (106) and the purchased marker
	 * (108). Its French copy is 139.
	 */
	public static final int ANM_BUTTON_ADD_ON= 107; 


	/**
	 * Nothing in this file derives this count from the animation IDs or from
	 * TOTAL_NUMBER_OF_ANIMATIONS, so adding animations does not change it.
	 */
	public static final int TOTAL_NUMBER_OF_PACKED_IMAGES = 37;
	
	
}
