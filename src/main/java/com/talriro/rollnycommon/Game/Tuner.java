package com.talriro.rollnycommon.Game;

class Tuner
{
	//----------------------------------------------------------------------------
	// Level Progression
	//----------------------------------------------------------------------------

	/** ONLY FOR TESTING */
	public final static boolean ALL_TRACKS_UNLOCKED = false;
		
	/**
	 * Map 1 runs from 0 to 42 inclusive, 43 levels in all.
	 */
	public final static int MAP_1_FIRST_LEVEL = 0; // the id of the first level (first one in the list)
	public final static int MAP_1_LAST_LEVEL = 42; // the id of the last level (last one in the list)
	
	/**
	 * Must stay one past MAP_1_LAST_LEVEL so the two maps' level ranges do not overlap or leave a
	 * gap.
	 */
	public final static int MAP_2_FIRST_LEVEL = 43; // the id of the first level (first one in the list)
	public final static int MAP_2_LAST_LEVEL = 82; // the id of the last level (last one in the list)
	
	/**
	 * Counts both maps' levels inclusively: (42 - 0 + 1) + (82 - 43 + 1) = 43 + 40 = 83, written
	 * as 42 + 82 - 43 + 2. It assumes map 1 starts at level 0; changing MAP_1_FIRST_LEVEL does not
	 * change this sum.
	 */
	public final static int NUMBER_OF_LEVELS = MAP_1_LAST_LEVEL + MAP_2_LAST_LEVEL - MAP_2_FIRST_LEVEL + 2; // the number of levels
	public static final int NUMBER_OF_LEVELS_OLD = 40; // the number of old levels
	
	/**
	 * The main menu level takes the first index past the last real level (83), so it never
	 * collides with a playable level id.
	 */
	public static final int INDEX_OF_MAIN_MENU_LEVEL = NUMBER_OF_LEVELS;
	/**
	 * Negative so it can never match a valid level index or the main menu index.
	 */
	public static final int INDEX_OF_BONUS_LEVEL = -2;
	
	/**
	 * The total number of maps available in the game
	 */
	public static final int TOTAL_NUMBER_OF_MAPS = 2;
	
	/**
	 * The total number of add-ons available in the game
	 */
	public static final int TOTAL_NUMBER_OF_ADD_ONS = 2;	// ADD ONS are Either Cheats or Content, and are available from the Shop
	
	/**
	 * The index of the map pack add-on
	 */
	public static final int ADD_ON_MAP_PACK1 = 0;
	
	/**
	 * The index of the cheats pack add-on
	 */
	public static final int ADD_ON_CHEATS_PACK = 1;
	
	/**
	 * Set only in initTunerValues; it reads 0 until that method has run.
	 */
	public static int INTRO_LEVEL;

	/*
	 * The scores on one line correspond to the independent tracks for each map - (00, 01, 02...)
	 */
	public static int[][] TRACK_PAR_SCORES;
	
	/*
	 * A list of The number of levels in every map
	 */
	public static int NUMBER_OF_LEVELS_FOR_MAP[];
	
	/*
	 * The id of the first level for Map "mapNumber"
	 */
	public static int MAP_FIRST_LEVEL[];
	
	/**
	 * Last level id for each map, indexed by map number like MAP_FIRST_LEVEL.
	 */
	public static int MAP_LAST_LEVEL[];
	
	
	
	//----------------------------------------------------------------------------
	// Languages
	//----------------------------------------------------------------------------

	public final static boolean ENGLISH_ONLY = false;
	
	
	//----------------------------------------------------------------------------
	// Leaderboards
	//----------------------------------------------------------------------------
	
	public static final int POINTS_AWARDS = 200;
	
	/**
	 * The levels used for multiplayer
	 */
	public static int[] MULTIPLAYER_LEVELS;
	
	
	//----------------------------------------------------------------------------
	// GAME AWARDS
	//----------------------------------------------------------------------------
	
	/**
	 * Points given per cycle
	 */
	public final static int POINTS_PER_CYCLE = 1;
	
	/**
	 * Points given for highest successful jump
	 */
	public final static int JUMP_POINTS_PER_CYCLE = 4;
	
	/**
	 * Requirement to get the high jump award
	 */
	public final static int AWARD_HIGH_JUMP_LIMIT = 0x5A000;	//We have to Denote the Fixed Format of the number,
																//This is a 16.16 Fixed, so 0x10000 is 1.0
	/**
	 * Requirement to get the long jump award
	 */	
	public final static int AWARD_LONG_JUMP_LIMIT = 0x118000;	//We have to Denote the Fixed Format of the number,
																//This is a 16.16 Fixed, so 0x10000 is 1.0
	
	/**
	 * Requirement to get the highest speed award in a level
	 */
	public final static int AWARD_HIGH_SPEED_LIMIT = 0x9000;
	
	/**
	 * Requirement to get the highest g-force award in a level
	 */
	public final static int AWARD_HIGH_G_FORCE_LIMIT = 1500;
	
	/**
	 * Points given when a g-Force freefall is trigerred
	 */
	public final static int G_FORCE_LOW_LIMIT = 800;
	/**
	 * Threshold above G_FORCE_LOW_LIMIT; together the two limits pick which points-per-cycle rate
	 * applies.
	 */
	public final static int G_FORCE_HIGH_LIMIT = 1600;
	public final static int G_FORCE_LOW_POINTS_PER_CYCLE = 2;
	public final static int G_FORCE_HIGH_POINTS_PER_CYCLE = 6;
	
	
	//----------------------------------------------------------------------------
	// Breakable Floor
	//----------------------------------------------------------------------------
	/**How many ticks the breaking floor should remain breaking*/
	public final static int BREAKABLE_PIECE_BREAKING_TIME = 600;
	
	/**How many ticks the breaking floor should take until dying completely, inclusing the breaking time*/
	public final static int BREAKABLE_PIECE_DYING_TIME = 800;

	/**How close to the corners of a piece does the ball need to be to activate it*/
	public final static int BREAKABLE_PIECE_ACTIVATION_DISTANCE = 3;
	
	
	//----------------------------------------------------------------------------
	// Initializes the non-constant tuner values
	//----------------------------------------------------------------------------
	public static void initTunerValues()
	{
		
INTRO_LEVEL = 15;

// Nine rows of ten scores, 90 slots in all, with the last seven left at zero; the first 83 cover
// the 83 levels.
TRACK_PAR_SCORES = new int[][]{
		{1867, 2579, 2629, 2535, 2666, 3004, 4127, 3017, 2465, 1627},
		{3527, 2500, 3182, 3600, 4610, 4563, 4089, 3332, 4204, 2696},
		{3578, 3911, 3179, 4820, 4124, 4279, 4347, 3944, 3441, 3466},
		{4835, 4707, 4907, 4220, 5090, 5394, 5967, 4430, 4859, 4679},
		{5300, 2400, 3600, 2100, 2800, 2500, 2400, 3000, 2700, 3000},
		{2500, 3600, 2500, 2600, 3000, 3100, 2500, 2400, 3500, 3200},
		{2700, 3500, 3200, 2900, 2500, 3300, 3900, 3700, 3000, 2600},
		{3300, 2900, 4400, 4300, 3100, 2800, 4200, 3300, 2100, 5500},
		{3800, 4200, 3500, 0, 0, 0, 0, 0, 0, 0}
	};

// Inclusive counts per map, 43 and 40; they must agree with NUMBER_OF_LEVELS.
NUMBER_OF_LEVELS_FOR_MAP = new int[]{
		MAP_1_LAST_LEVEL - MAP_1_FIRST_LEVEL + 1, 
		MAP_2_LAST_LEVEL - MAP_2_FIRST_LEVEL + 1
	};


MAP_FIRST_LEVEL = new int[]{
		MAP_1_FIRST_LEVEL,
		MAP_2_FIRST_LEVEL
	};

MAP_LAST_LEVEL = new int[]{
		MAP_1_LAST_LEVEL,
		MAP_2_LAST_LEVEL
	};

// Level ids picked for multiplayer, all inside map 1's range of 0 to 42.
MULTIPLAYER_LEVELS = new int[]{
		9, 13, 16, 20, 24, 26, 31, 32, 34, 38
	};

	}
}
