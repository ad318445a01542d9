/*
 * Gives each piece of text the game shows an integer key, grouped by screen or feature, so code
 * can name a string by number instead of by its content. Fields of an interface are implicitly
 * public, static and final, so a class can read them qualified or implement the interface to use
 * the names bare. Real keys run from 0 to 177, just under TEXT_COUNT. Keys set to -2 share one
 * value with TID_INVALID_TEXT_NOT_INCLUDED, and TID_INVALID is -1. Groups are declared by topic,
 * not by value, so numbers jump around.
 */
package com.talriro.rollnycommon.Game;

public interface TextIDs {
    
//private JavaCodeStart 
    static final int TID_INVALID = -1;
    /**
     * Keys 0 and 1 describe the language itself rather than game text, and they sit ahead of the
     * title at 2.
     */
    static final int TID_LANGUAGE_NAME = 0;
    static final int TID_LANGUAGE_CODE = 1;
 	/**
 	 * This -2 is kept apart from TID_INVALID (-1), so a comparison can tell a key that is never
 	 * valid from one whose text is left out of this build. Every key assigned -2 further down
 	 * compares equal to this constant.
 	 */
 	static final int TID_INVALID_TEXT_NOT_INCLUDED = -2;
	static final String LANGUAGE_BINARY_FILE = "l";
	/**
	 * Because this is a compile-time constant, javac can drop code guarded by "if
	 * (MULTI_LANGUAGE_BUILD)" when it is false, so changing it changes what gets compiled, not
	 * just what runs.
	 */
	static final boolean MULTI_LANGUAGE_BUILD = true;
	/**
	 * Shares the value -2 with TID_INVALID_TEXT_NOT_INCLUDED and every left-out key, so a switch
	 * cannot use both as case labels; duplicate case values do not compile.
	 */
	static final int ENCODING_MAP = -2;
//private JavaCodeEnd

    static final int TID_GAME_TITLE = 2;

    //generics
    static final int TID_GEN_ON = 141;
    static final int TID_GEN_OFF = 142;
    static final int TID_GEN_INSTRUCTIONS = 143;
    static final int TID_GEN_ABOUT = 144;
    static final int TID_GEN_PAUSE_MENU_EXIT_CONFIRMATION = 145;
    static final int TID_GEN_ABOUT_TEXT = 146;
	static final int TID_GEN_ABOUT_TEXT_2_IPHONE = 147;
	static final int TID_GEN_CAREER = 148;
	static final int TID_GEN_GET_PREMIUM = 149;
    /**
     * Value 150 is skipped here because TID_GEN_SK_GET_PREMIUM in the soft-key group holds it, so
     * this group and that one interleave.
     */
    static final int TID_GEN_SOUND_EFFECTS = 151;
    static final int TID_GEN_MUSIC = 152;
    static final int TID_GEN_LEAVE_GAME = 153;
    static final int TID_GEN_SOUNDS = 154;
    static final int TID_GEN_VIBRA = 155;
    static final int TID_GEN_SOUND_QUERY = 156;
    static final int TID_GEN_VOLUME = 157;

    //generic soft keys
    static final int TID_GEN_SK_START = 139;
    /**
     * Soft-key values are scattered over 138 to 159 and listed out of order (OK is 159, SKIP 158,
     * MENU 138), so the next free number cannot be read off the last line of a group; the whole
     * file must be checked before picking one.
     */
    static final int TID_GEN_SK_OK = 159;
    static final int TID_GEN_SK_SKIP = 158;
    static final int TID_GEN_SK_GET_IT = 140;
    static final int TID_GEN_SK_MENU = 138;
    static final int TID_GEN_SK_GET_PREMIUM = 150;

    //input field soft keys
    static final int TID_GEN_SK_SELECT = 160;
    /**
     * This group runs without gaps from 160 (SELECT) to 172 (NEXT).
     */
    static final int TID_GEN_SK_YES = 161;
    static final int TID_GEN_SK_EDIT = 162;
    static final int TID_GEN_SK_CHANGE = 163;
    static final int TID_GEN_SK_BACK = 164;
    static final int TID_GEN_SK_EXIT = 165;
    static final int TID_GEN_SK_NO = 166;
    static final int TID_GEN_SK_ERASE = 167;
    static final int TID_GEN_SK_PAUSE = 168;
    static final int TID_GEN_SK_DONE = 169;
    static final int TID_GEN_SK_CANCEL = 170;
    static final int TID_GEN_SK_SEND = 171;
    static final int TID_GEN_SK_NEXT = 172;

    //get more games text
    static final int TID_GMG_CONFIRMATION = 173;
    /**
     * The get-more-games keys take 173 to 175, right after the input-field group ends at 172.
     */
    static final int TID_GMG_ERROR = 174;
    static final int TID_GMG_GET_MORE_GAMES = 175;

    /**
     * Unlike the negative invalid values, 176 is a real key below TEXT_COUNT, so it can be looked
     * up like any other text.
     */
    static final int TID_TEXT_MISSING = 176;

    // please don't add anything here
    //ability to add exceptions if language requires something custom    
    static final int TID_GEN_NUMBER_THOUSANDS_SEPARATOR = 177;

    //main menu 
    static final int TID_MENU_IPOD = 3;
    /**
     * The main menu uses 3, 4 and 7; 5 and 6 sit under the multiplayer and single-player headings
     * below.
     */
    static final int TID_MENU_PLAY = 4;
    static final int TID_MENU_OPTIONS = 7;

    //multiplayer
    static final int TID_MENU_MULTIPLAYER = 5;

    //single player menu and option menu	
    static final int TID_MENU_PROFILE = 6;
    static final int TID_MENU_HIGHSCORES = 8;
    static final int TID_MENU_SETTINGS = 9;
    static final int TID_MENU_LANGUAGE = 10;
    static final int TID_MENU_INSTRUCTIONS = 11;
   
    //pause menu
    static final int TID_MENU_PAUSE = 12;
    /**
     * Pause uses 12 and 23, so its two keys are not adjacent.
     */
    static final int TID_MENU_RESUME_GAME = 23;
    
    //end game menu
    static final int TID_MENU_RESTART_TRACK = 18;
    static final int TID_MENU_RESULTS = 17;

    /**
     * 24 lies between the end-game keys (17, 18) and the high-score keys (13 to 16), away from
     * both.
     */
    static final int TID_MENU_DEBRIEF_RESTART = 24;
    //high scores
            static final int TID_MENU_HIGHSCORES_TRACK_SCORE = 13;
            static final int TID_MENU_HIGHSCORES_RACE_SCORE = 14;
            static final int TID_MENU_HIGHSCORES_TOTAL_SCORE = 15;
            static final int TID_MENU_HIGHSCORES_GRADE = 16;

            /**
             * 26 lies between the reset key at 25 and the high-score table keys at 27.
             */
            static final int TID_MENU_GAME_END = 26;

            //confirmation boxes
            static final int TID_MENU_RESET_CONFIRMATION = 19;
            static final int TID_MENU_RESET_CONFIRMATION_TEXT = 20;

            //settings/options
            static final int TID_MENU_SETTINGS_LANGUAGE = 30;
            /**
             * Listed after LANGUAGE although its value, 29, is lower.
             */
            static final int TID_MENU_SETTINGS_INFO = 29;

            //reset
            static final int TID_MENU_SETTINGS_RESET = 25;

    //game
    static final int TID_RESULTS_TOTAL_SCORE = 21;
    static final int TID_RESULTS_BONUS = 22;
    
    //highscores
    static final int TID_HIGHSCORE_TABLE_NAME = 27;
    static final int TID_HIGHSCORE_POINTS = 28;

    //info screen (pause menu)
    static final int TID_INFO_HEADER_STARS = 31;
    /**
     * Each info header has a body key further down, but there is no fixed offset between them: MAP
     * goes from 34 to 36, while SCORING goes from 32 to 39. Each pair must be looked up by name.
     */
    static final int TID_INFO_HEADER_SCORING = 32;
    static final int TID_INFO_HEADER_NORMAL_RACE = 33;
    static final int TID_INFO_HEADER_MAP = 34;
    static final int TID_INFO_HEADER_HOW_TO_PLAY = 35;
    
    static final int TID_INFO_MAP = 36;
    static final int TID_INFO_HOW_TO_PLAY = 37;
    static final int TID_INFO_NORMAL_RACE = 38;
    static final int TID_INFO_SCORING = 39;
    static final int TID_INFO_FREE = 40;
    
    /**
     * 99 and 100 are grouped with the info screen, but their values come after the per-world block
     * that ends at 98.
     */
    static final int TID_INFO_NEW_YORK_BREAKING_HEADER = 99;
    static final int TID_INFO_NEW_YORK_BREAKING_TEXT = 100;

    /**
     * The body for TID_INFO_HEADER_STARS (31), placed apart from the other bodies, which run 36 to
     * 40.
     */
    static final int TID_INFO_STARS = 41;

    static final int TID_MENU_MULTIPLAYER_INSTRUCTIONS = 46;
	
	/**
	 * The multiplayer keys cover 42 to 48, including TID_MENU_MULTIPLAYER_INSTRUCTIONS at 46
	 * declared above.
	 */
	static final int TID_MULTIPLAYER_CONNECTION_LOST = 43;
	static final int TID_MULTIPLAYER_RANDOM_LEVEL = 44;
	static final int TID_MULTIPLAYER_WAITING_MESSAGE = 42;
	static final int TID_MULTIPLAYER_LEVEL_SELECTION = 45;
	
	static final int TID_MULTIPLAYER_PAUSE_HEADER = 47;
	static final int TID_MULTIPLAYER_PAUSE_TEXT = 48;
	
	//bonus levels texts
	static final int TID_BONUS_LEVEL_START = 49;
	static final int TID_BONUS_LEVEL_LOST = 50;
	static final int TID_BONUS_LEVEL_WON = 51;
	static final int TID_PLAY_BONUS = 52;
	
	//menu internet registration
	static final int TID_JOIN_IN = 53;
	/**
	 * The registration keys run without gaps from 53 to 62.
	 */
	static final int TID_IREG_REGISTER_HEADER = 54;
	static final int TID_IREG_REGISTER_SUB_HEADER = 55;
	static final int TID_IREG_DESCRIPTION_FIRST = 56;
	static final int TID_IREG_DESCRIPTION_SECOND = 57;
	static final int TID_IREG_DESCRIPTION_THIRD = 58;
	static final int TID_IREG_SIGN_UP_CONFIRMATION = 59;
	static final int TID_IREG_OPTION_HEADING = 60;
	static final int TID_IREG_ALREADY_REGISTERED = 61;
	static final int TID_IREG_DISABLED = 62;
		
	//TUTORIAL TEXTS
	static final int TID_CONTROL_TUTORIAL = 63;
	/**
	 * The tutorial keys run from 63 to 68.
	 */
	static final int TID_GHOST_RACE_TUTORIAL = 64;	
	static final int TID_TOUCH_TO_CONTINUE = 65;
	static final int TID_CHALLENGE_UNLOCKED_TUTORIAL = 66;
	static final int TID_CRASH_TUTORIAL = 67;
	static final int TID_GATE_LOCKED_TUTORIAL = 68;
	
	//new carriage and associated texts
	static final int TID_NEW_CARRIAGE = 69;
	/**
	 * Grades 1 to 12 map to 70 to 81, so grade n is 69 + n; for example TID_GRADE_5 is 74. This
	 * only holds while the run stays unbroken.
	 */
	static final int TID_GRADE_1 = 70;
	static final int TID_GRADE_2 = 71;
	static final int TID_GRADE_3 = 72;
	static final int TID_GRADE_4 = 73;
	static final int TID_GRADE_5 = 74;
	static final int TID_GRADE_6 = 75;
	static final int TID_GRADE_7 = 76;
	static final int TID_GRADE_8 = 77;
	static final int TID_GRADE_9 = 78;
	static final int TID_GRADE_10 = 79;
	static final int TID_GRADE_11 = 80;
	static final int TID_GRADE_12 = 81;
	
	//upsell
	static final int TID_UPSELL_HEADER = 82;
	/**
	 * 82 to 86 belong to the base world; each themed world below repeats the same four kinds of
	 * key in the next block of four.
	 */
	static final int TID_DIPLOMA_ALL_LEVELS = 83;
	static final int TID_DIPLOMA_ALL_STARS = 84;
	static final int TID_UPSELL_LIST = 85;
	static final int TID_INTRODUCTION_TUTORIAL = 86;
				
				//lost world
			static final int TID_INTRODUCTION_TUTORIAL_LOST_WORLD = 90;
			static final int TID_UPSELL_LOST_WORLD_LIST = 89;
			static final int TID_DIPLOMA_ALL_LEVELS_LOST_WORLD = 87;
			static final int TID_DIPLOMA_ALL_STARS_LOST_WORLD = 88;
			
				//halloween
			static final int TID_INTRODUCTION_TUTORIAL_HALLOWEEN = 94;
			static final int TID_UPSELL_HALLOWEEN_LIST = 93;
			static final int TID_DIPLOMA_ALL_LEVELS_HALLOWEEN = 91;
			static final int TID_DIPLOMA_ALL_STARS_HALLOWEEN = 92;
			
			//new york			
			static final int TID_INTRODUCTION_TUTORIAL_NEW_YORK = 98;
			static final int TID_UPSELL_NEW_YORK_LIST = 97;
			static final int TID_DIPLOMA_ALL_LEVELS_NEW_YORK = 95;
			static final int TID_DIPLOMA_ALL_STARS_NEW_YORK = 96;	
				
			
	//debug menu and add ons
	static final int TID_ADD_ON_SELECTION_LABEL = 101;
	/**
	 * The debug and add-on keys run from 101 to 112.
	 */
	static final int TID_MAP_SELECTION_LABEL = 102;
	static final int TID_ADD_ON_ALREADY_PURCHASED = 103;
	static final int TID_CHEATS = 104;
	static final int TID_CHEATS_GOD_MODE = 105;
	static final int TID_CHEATS_POSSE_MODE = 106;
	static final int TID_CHEATS_HYPER_SPEED = 107;
	static final int TID_CHEATS_MOON_GRAVITY = 108;
	static final int TID_CHEATS_ALL_TRACKS = 109;
	static final int TID_CHEATS_DISCLAIMER = 110;
	static final int TID_CHEATS_DISABLED_MULTIPLAYER = 111;
	static final int TID_TRANSACTION_FAILED = 112;
	
	//graphical menu texts
	static final int TID_GRAPHICAL_YOU_TRIP = 113;
	/**
	 * The graphical menu keys run without gaps from 113 to 136.
	 */
	static final int TID_GRAPHICAL_GREAT = 114;
	static final int TID_GRAPHICAL_LOADING = 115;
	static final int TID_GRAPHICAL_CONGRATULATIONS = 116;		
	static final int TID_GRAPHICAL_NEW_HIGH_SCORE = 117;		
	static final int TID_GRAPHICAL_YOU_LOST = 118;		
	static final int TID_GRAPHICAL_YOU_WIN = 119;		
	static final int TID_GRAPHICAL_PLAY_RACE = 120;		
	static final int TID_GRAPHICAL_PLAY_TRACK = 121;		
	static final int TID_GRAPHICAL_TOUCH_TO_CONTINUE = 122;		
	static final int TID_GRAPHICAL_BACK = 123;		
	static final int TID_GRAPHICAL_TOTAL_SCORE = 124;		
	static final int TID_GRAPHICAL_EXCELLENT = 125;		
	static final int TID_GRAPHICAL_GOOD = 126;		
	static final int TID_GRAPHICAL_YOU_MADE_IT = 127;		
	static final int TID_GRAPHICAL_BRAKE = 128;		
	static final int TID_GRAPHICAL_SPEED = 129;		
	static final int TID_GRAPHICAL_HYPER_SPEED = 130;		
	static final int TID_GRAPHICAL_SUPER_GS = 131;		
	static final int TID_GRAPHICAL_CRUSHING_GS = 132;		
	static final int TID_GRAPHICAL_LONG_JUMP = 133;		
	static final int TID_GRAPHICAL_BIG_AIR = 134;		
	static final int TID_GRAPHICAL_EXTREME_AIR = 135;
        static final int TID_GRAPHICAL_DRAW = 136;

	/**
	 * 137 fills the gap between the graphical keys (ending at 136) and the soft-key MENU at 138.
	 */
	static final int TID_FREE_WHAT_IN_PREMIUM = 137;
	
    /**
     * Every key from here on is -2. All of them compare equal to each other and to
     * TID_INVALID_TEXT_NOT_INCLUDED, so they cannot be told apart by value, and none is a valid
     * index from 0 to TEXT_COUNT - 1.
     */
    static final int TID_DEMO_FREE_TRIAL = -2;
    static final int TID_DEMO_GAME_START_MSG = -2;
    static final int TID_DEMO_START_TRIAL = -2;

    /**
     * Same -2 value as the keys above; it has no text of its own in this numbering.
     */
    static final int TID_GEN_INVALID_ASPECT_RATIO = -2;

    //tell a friend
    static final int TID_TAF_CONFIRMATION = -2;
    static final int TID_TAF_ERROR = -2;
    static final int TID_TAF_MESSAGE_SENT = -2;
    static final int TID_TAF_NO_NUMBER = -2;
    static final int TID_TAF_PHONE_NUMBER = -2;
    static final int TID_TAF_TELL_A_FRIEND = -2;
    static final int TID_TAF_WAIT = -2;

    //HS and Mobile League
    static final int TID_GEN_NOKIA_DISCLAIMER_SCREEN = -2;
    static final int TID_GEN_NOKIA_DISCLAIMER_SK_SKIP = -2;
    static final int TID_GEN_SOUNDS_MUTED = -2;

    //HS
    static final int TID_HS_HIGH_SCORES = -2;

    //Mobile League

    static final int TID_ML_ERROR = -2;
    static final int TID_ML_ERROR_BODY = -2;
    static final int TID_ML_GET_SCORES_OK = -2;
    static final int TID_ML_HELP = -2;
    static final int TID_ML_HELP_BODY = -2;
    static final int TID_ML_INPUT_NAME = -2;
    static final int TID_ML_INPUT_PHONE_NUMBER = -2;
    static final int TID_ML_INPUT_PIN = -2;
    static final int TID_ML_LOGIN_EXPLAIN = -2;
    static final int TID_ML_LOGIN_EXPLAIN_BODY = -2;
    static final int TID_ML_LOGOFF = -2;
    static final int TID_ML_LOGOFF_BODY = -2;
    static final int TID_ML_MEMBER_NAME = -2;
    static final int TID_ML_MOBILE_LEAGUE = -2;
    static final int TID_ML_MY_SCORES = -2;
    static final int TID_ML_PLEASE_WAIT = -2;
    static final int TID_ML_PLEASE_WAIT_BODY = -2;
    static final int TID_ML_REGISTER_EXPLAIN = -2;
    static final int TID_ML_REGISTER_EXPLAIN_BODY = -2;
    static final int TID_ML_REGISTER_EXPLAIN_PIN_SMS = -2;
    static final int TID_ML_REGISTER_EXPLAIN_PIN_SMS_BODY = -2;
    static final int TID_ML_REGLOG_EXPLAIN = -2;
    static final int TID_ML_REGLOG_EXPLAIN_BODY = -2;
    static final int TID_ML_REGISTER_PLEASE_WAIT_BODY = -2;
    static final int TID_ML_SEND_VIEW_SCORES = -2;
    static final int TID_ML_SUBMIT_SCORES_OK = -2;
    static final int TID_ML_UNSENT_CHIPS = -2;
    static final int TID_ML_YOUR_CHIPS = -2;
    static final int TID_ML_YOUR_RANK = -2;

    static final int TID_ML_CHIPS = -2;
    static final int TID_ML_ALL_CHIPS = -2;
    static final int TID_ML_LOGIN_OK = -2;
    static final int TID_ML_CHIPS_LEADERS = -2;
    static final int TID_ML_LOGIN_PLEASE_WAIT_BODY = -2;

    /**
     * The last of the -2 keys; any code that indexes by key has to reject negatives before using
     * one of these.
     */
    static final int TID_NETWORK_TERM_CONNECTION_QUERY_LONG_STANDARD_CHARGE = -2;
    static final int TID_NETWORK_TERM_CONNECTION_QUERY_LONG_THREE_UK_IT = -2;
    static final int TID_NETWORK_TERM_CONNECTION_QUERY_SHORT_O2_UK = -2;
    static final int TID_NETWORK_TERM_CONNECTION_QUERY_SHORT_STANDARD_CHARGE = -2;
    static final int TID_NETWORK_TERM_CONNECTION_QUERY_SHORT_THREE_UK_IT = -2;
    static final int TID_NETWORK_TERM_FREE_CHARGE = -2;
    static final int TID_NETWORK_TERM_GET_MORE_GAMES_QUERY_O2_UK = -2;
    static final int TID_NETWORK_TERM_GET_MORE_GAMES_QUERY_STANDARD_CHARGE = -2;
    static final int TID_NETWORK_TERM_GET_MORE_GAMES_QUERY_THREE_UK_IT = -2;
    static final int TID_NETWORK_TERM_GET_MORE_GAMES_QUERY_VODAFONE_DE = -2;

    /**
     * 178 is one more than the highest key, 177, so a table indexed by key needs 178 entries. A
     * new key numbered 178 would also require raising this constant.
     */
    static final int TEXT_COUNT = 178;

}
