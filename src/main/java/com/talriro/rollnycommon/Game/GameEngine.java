/*
 * Runs one train race at a time from static state: a fixed 20 ms logic step drives a state machine
 * (car added, countdown, play, end, debriefing, plus replay and intro playback), and drawing
 * renders the 3D scene with a HUD that depends on that state. Each step turns an acceleration
 * value from 0 to 100 into braking or throttle for the player train. It records that value one
 * byte per step so the same buffer can later replay the run. A second train follows recorded ghost
 * bytes or, in multiplayer, commands exchanged in lockstep through AlljoynConnection. The expected
 * order is initEngine once, then loadLevel with step codes 0 to 5, then logicUpdate and doDraw
 * every frame, with restartLevel between attempts.
 */
package com.talriro.rollnycommon.Game;

import com.talriro.rollnycommon.AlljoynConnection;
import com.talriro.rollnycommon.IFAndroidHelper;
import com.talriro.rollnyfull.RollNYFullActivity;

import javax.microedition.lcdui.Graphics;

/**
 * Every member is static, so there is a single engine, train and HUD. Any call that rebuilds a
 * train or resets the HUD affects whatever race is running.
 */
public class GameEngine
{
	public static final int GAME_ENGINE_STATE_COUNTDOWN = 0;
	public static final int GAME_ENGINE_STATE_PLAY = 1;
	public static final int GAME_ENGINE_STATE_REPLAY = 2;
	public static final int GAME_ENGINE_STATE_END = 3;
	public static final int GAME_ENGINE_STATE_INTRO = 4;
	public static final int GAME_ENGINE_STATE_CAR_ADDED = 5;
	public static final int GAME_ENGINE_STATE_DEBRIEFING = 6;
	
	/**
	 * Holds one of the GAME_ENGINE_STATE_* values. logicUpdate moves it from CAR_ADDED to
	 * COUNTDOWN to PLAY to END to DEBRIEFING, while REPLAY and INTRO drive the train from the
	 * recorded input buffer.
	 */
	public static int sm_gameEngineState = GAME_ENGINE_STATE_COUNTDOWN;
	/**
	 * Milliseconds spent in the current state. It grows by 20 per logic step and is set back to 0
	 * on every state change.
	 */
	public static int sm_gameStateTimer = 0;
	/**
	 * Grows only in ghost and multiplayer races, and only outside COUNTDOWN, so it keeps counting
	 * through END and DEBRIEFING.
	 */
	public static int sm_raceTimer = 0;
	/**
	 * Compared with '>', so the countdown ends on the 101st step, when the timer reaches 2020.
	 */
	public static final int COUNTDOWN_TIME = 2000;
	public static final int CAR_ADDED_ANIMATION_TIME = 2000;
	
	public static final int RACE_RESULT_DRAW 		= 0;
	public static final int RACE_RESULT_PLAYER_WON	= 1;
	public static final int RACE_RESULT_PLAYER_LOST	= 2;
	/**
	 * Written once, when a multiplayer race enters END, and read through multiplayerRaceResult.
	 */
	private static int smMultiplayerRaceResult = RACE_RESULT_DRAW;
	
	
	/**
	 * Total real time handed to logicUpdate since the train was last built; initializeTrain resets
	 * it.
	 */
	private static int m_gameTime;
	/**
	 * Time already consumed by 20 ms steps. logicUpdate keeps stepping while m_gameTime is larger
	 * than this value.
	 */
	private static int m_updateTime;
	/**
	 * Multiplayer lockstep turn. A value of -1 means the opening commands have not been queued
	 * yet; initializeTrain sets it back to -1.
	 */
	public static int m_currentRaceTurn;
	
	/**
	 * Current acceleration as a fraction from 0 to 1. Below 0.05 the player train brakes fully
	 * instead of accelerating.
	 */
	public static float sm_accelerateState;
	
	// recorded player input, one byte per logical update
	public static byte[] sm_inputBuffer = new byte[9000];
	/**
	 * Next slot to write while recording, or to read while replaying. Once it reaches 9000 (180 s
	 * at 20 ms per step), recording stops silently and reads return 0.
	 */
	public static int sm_inputBufferIdx = 0;
	
	/**
	 * Filled by loadGhostRaceData and consumed one byte per step by readGhostInput, using
	 * m_GhostDataBufferIdx as the cursor.
	 */
	public static byte[] m_GhostDataBuffer = null;
	public static int m_GhostDataBufferIdx = 0;
	
	private static final int MAX_REPLAY_LENGTH = 9000;
	
	/**
	 * initAward picks one of these two values, and drawAward divides it by 360 before using it as
	 * a rotation: 15 gives about 0.042 and 345 about 0.958.
	 */
	private static final int[] sm_trophy_angles = new int[]{ 15, 345 };
	
 
	// Ghost race data - used to display the player and previous leader 
	private static boolean m_isGhostRace = false;
	/**
	 * Takes effect only while DCLoop3D.includeMultiplayer() is also true; see isMultiplayerRace.
	 */
	private static boolean m_isMultiplayerRace = false;
	/**
	 * Set during PLAY in a ghost race when the ghost has ended the track and the player has not.
	 * Nothing in logicUpdate clears it again; only restartLevel and loadGhostRaceData do.
	 */
	private static boolean m_GhostFinishedFirst = false;
    
	/**
	 * Created lazily by loadLevel step 1 and then kept, so later levels reuse the same engine.
	 */
	public static Engine3D sm_engine3d;
    
	/**
	 * Rebuilt by every initializeTrain call; the engine is given the new instance through
	 * attachTrain.
	 */
	public static Train sm_train;
	/**
	 * The opponent train, driven by recorded ghost bytes or by remote multiplayer commands.
	 */
	public static Train sm_ghostTrain;
    
	/**
	 * Segment where the last failed attempt crashed, or -1 for none. drawHud warns while the lead
	 * cart is between 45 and 15 segments before it.
	 */
	private static int sm_CrashSegIndex;
	public static int smLoadedLevel;
	private static int sm_ghostCarCnt;
	/**
	 * Cart count for the player train, taken from loadLevel's a_humansNumber.
	 */
	private static int sm_carCnt;
	
	private static final int MAX_NUMBER_OF_CHARACTERS = 8;
	
	/**
	 * Filled in loadLevel step 4 with 0 or 1 for each slot, then passed to every train that
	 * initializeTrain builds.
	 */
	private static int[/*MAX_NUMBER_OF_CHARACTERS*/] smCharacterGenders = new int[MAX_NUMBER_OF_CHARACTERS];
	
	public static final boolean isPlayerPlaying()
	{
		return (sm_gameEngineState == GAME_ENGINE_STATE_PLAY);
	}
	
	/**
	 * isFunBarStarLit gives the three stars thresholds of 39, 67 and 100 percent of the fun bar.
	 */
	public static final int NUMBER_OF_STARS_IN_FUN_BAR = 3;
	private static final int SMILEY_STATE_NONE = 0;
	private static final int SMILEY_STATE_SCORE_COMING = 1;
	private static final int SMILEY_STATE_SWEEP = 2;
	/**
	 * Smiley cycle driven by updateSmiley: NONE, then SCORE_COMING while points are flowing, then
	 * SWEEP for SMILEY_SWEEP_TIME ms, then NONE again.
	 */
	private static int m_smileyState = SMILEY_STATE_NONE;
	private static int m_smileyStateTime = 0;
	private static int m_smileyType;
	private static int m_smileyPoint = 0;
	private static int m_smileyWobbleTime = 0;
	private static final int SMILEY_SWEEP_TIME = 550;
	
	// awards
	public static final int AWARD_HIGH_SPEED = 0;
	public static final int AWARD_LONG_JUMP = 1;
	public static final int AWARD_HIGH_JUMP = 2;
	public static final int AWARD_HIGH_G_FORCE = 3;
	public static final int AWARD_NO_BRAKES = 4;
	public static final int AWARD_CNT = 5;
	
	public static final int GAME_EVENT_NONE 			= 0;
	public static final int GAME_EVENT_DEBRIEF 			= 1;
	public static final int GAME_EVENT_FAIL 			= 2;
	
	
	
	/**
	 * resetHud allocates this array afresh, so resetHud must run before getScore or updateAwards
	 * in each race. Each entry is raised at most once per race.
	 */
	public static boolean[/*AWARD_CNT*/] sm_awardStatus; 
	
	/**
	 * Matches the six step codes, 0 to 5, that loadLevel handles.
	 */
	public static final int LOAD_STEP_CNT = 6;

	// trophy that will be won
	private static int sm_trophyState;
	private static int sm_trophyTransitionTime;
	private static final int TROPHY_TRANSITION_TIME = 500;//0.5 sec
	private static final int TROPHY_STATE_NONE = -1;
	private static final int TROPHY_STATE_IN = 0;
	private static final int TROPHY_STATE_READY = 1;
	private static final int TROPHY_STATE_OUT = 2;
	/**
	 * getRandom(0, 2) is truncated to an int to pick index 0 or 1 of sm_trophy_angles, provided
	 * Utils.randf stays below 1.
	 */
	private static final int TOTAL_TROPHY_ANGLES = 2;
	private static int sm_trophyAngle;
	/**
	 * Index of the trophy sprite being shown, or -1 before any award. drawAward uses it only while
	 * the trophy state is not NONE.
	 */
	private static int sm_currentAwardIndex;
	/**
	 * Adds 200 per award. getScore instead recounts the awards from sm_awardStatus.
	 */
	private static int sm_awardScore;
	/**
	 * Screen size cached by drawHud. drawAward uses it to centre the trophy.
	 */
	private static int sm_screenW;
	private static int sm_screenH;

	/**
	 * The award codes AWARD_HIGH_SPEED to AWARD_NO_BRAKES (0 to 4) equal these trophy indices, so
	 * initAward can use an award code directly as a sprite index.
	 */
	private static final int TROPHY_HYPER_SPEED = 0;
	private static final int TROPHY_LONG_JUMP = 1;
	private static final int TROPHY_EXTREME_AIR = 2;
	private static final int TROPHY_CRUSHING_G = 3;
	private static final int TROPHY_NO_BRAKES = 4;
	
	private static final int TOTAL_TROPHIES = 7;
	// Trophies 
	private static final int TROPHY_BIG_AIR = 6;
	private static final int TROPHY_SUPER_G = 5;
	
	/**
	 * Localized trophy sprites with TOTAL_TROPHIES entries. Both initEngine and updateAwardsTexts
	 * rebuild it.
	 */
	private static SpriteObject[/*TOTAL_TROPHIES*/] sm_trophies_en;
	
	
	/**
	 * The READY phase ends once its timer passes 999, so a trophy is on screen for 500 + 1000 +
	 * 500 ms in total.
	 */
	private static final int AWARD_SHOW_TIME = 1000;

	
	/**
	 * Starting the timer at 0 on every change lets each phase measure its own elapsed time.
	 */
	private static void changeTrophyState(int a_state)
	{
		sm_trophyTransitionTime = 0;
		sm_trophyState = a_state;
	}
	
	/**
	 * Rebuilds the trophy sprite table from localized animations and clears the current award
	 * index. The trophy state is left as it is.
	 */
	public static void updateAwardsTexts()
	{
		sm_trophies_en = new SpriteObject[TOTAL_TROPHIES];
		// @TROPHIES :	DON'T FORGET TO INITIALIZE ALL THE TROPHIES !
		sm_trophies_en[TROPHY_BIG_AIR] = ResourceManager.getLocalizedAnimation(91);
		sm_trophies_en[TROPHY_CRUSHING_G] = ResourceManager.getLocalizedAnimation(92);
		sm_trophies_en[TROPHY_EXTREME_AIR] = ResourceManager.getLocalizedAnimation(93);
		sm_trophies_en[TROPHY_HYPER_SPEED] = ResourceManager.getLocalizedAnimation(94);
		sm_trophies_en[TROPHY_LONG_JUMP] = ResourceManager.getLocalizedAnimation(95);
		sm_trophies_en[TROPHY_NO_BRAKES] = ResourceManager.getLocalizedAnimation(96);
		sm_trophies_en[TROPHY_SUPER_G] = ResourceManager.getLocalizedAnimation(97);
		
		sm_currentAwardIndex = -1;
	}
	
	/**
	 * Must run once before any level is loaded or drawn. It loads the trophy sprites, computes the
	 * lever pivot, sets up the music list and, when multiplayer is included, the pause box.
	 */
	public static void initEngine()
	{
		sm_trophies_en = new SpriteObject[TOTAL_TROPHIES];
		// @TROPHIES :	DON'T FORGET TO INITIALIZE ALL THE TROPHIES !
		sm_trophies_en[TROPHY_BIG_AIR] = ResourceManager.getLocalizedAnimation(91);
		sm_trophies_en[TROPHY_CRUSHING_G] = ResourceManager.getLocalizedAnimation(92);
		sm_trophies_en[TROPHY_EXTREME_AIR] = ResourceManager.getLocalizedAnimation(93);
		sm_trophies_en[TROPHY_HYPER_SPEED] = ResourceManager.getLocalizedAnimation(94);
		sm_trophies_en[TROPHY_LONG_JUMP] = ResourceManager.getLocalizedAnimation(95);
		sm_trophies_en[TROPHY_NO_BRAKES] = ResourceManager.getLocalizedAnimation(96);
		sm_trophies_en[TROPHY_SUPER_G] = ResourceManager.getLocalizedAnimation(97);
		
		sm_currentAwardIndex = -1;
		
		// init control lever's pivot point for drawing
		int x = 0;
		int y = 320;
		SpriteObject s = ResourceManager.getAnimation(17);
		int idx = s.getCollisionBox(0);
		// Collision box 0 of the lever background sprite gives the pivot offset from the sprite
		// origin at (0, 320). drawControlLever draws at the same origin, so grabLever and the
		// drawing share this pivot.
		mLeverPivotPointX = x + s.getCollisionBoxValue(idx, 2);
		mLeverPivotPointY = y + s.getCollisionBoxValue(idx, 3);

		// With a single entry, selectMusic always returns 256.
		GAME_MUSIC = new int[]{256};

		// Starting in NONE keeps drawAward from indexing the sprite table while
		// sm_currentAwardIndex is -1.
		changeTrophyState(TROPHY_STATE_NONE);
		
		if( DCLoop3D.includeMultiplayer() )	
		{
			initGamePausedTextBox();
		}
	}
	
	private static MultiplayerGamePausedTextBox mGamePausedBox;
	
	public static final void initGamePausedTextBox()
	{
		// Centres the box by halving, through >>1, the space left around it on each axis.
		mGamePausedBox = new MultiplayerGamePausedTextBox( 47 , 48 );
		mGamePausedBox.setX( (Toolkit.getScreenWidth()-mGamePausedBox.getWidth())>>1) ;
		mGamePausedBox.setY( (Toolkit.getScreenHeight()-mGamePausedBox.getHeight())>>1);
		mGamePausedBox.open();
	}
	
	private static int mLeverPivotPointX;
	private static int mLeverPivotPointY;
	
    /**
     * Saves the segment where the train crashed
     */
    private static final void addCrashSegIdx(int a_idx)
    {
        // restartLevel leaves this value in place, so the next attempt on the same level warns
        // ahead of the crash. Only resetCrashIndices clears it.
        sm_CrashSegIndex = a_idx;
    }

    /**
     * Resets the stored crash segment and the warning sign flag
     */
    private static final void resetCrashIndices()
    {
        sm_CrashSegIndex = -1;
        smWarningSignShown = false;
    }

    /**
     * Computes the score achieved by the player 
     * @return player score
     */
    public static final int getScore()
    {
    	// A failed train scores 0, except in a ghost race while the activity's challengeType is
    	// not -1. In that case the normal score still counts.
    	if(sm_train.hasFailed() && !( (RollNYFullActivity.getInstance().challengeType != -1) && isGhostRace() ))
		{
			return 0;
		}
	
        // Each award won adds 200 to the train's own score; for example, 1500 with two awards
        // gives 1900.
        int score = sm_train.getScore2();

		// @TROPHIES : count award score
		for(int i = 0; i < AWARD_CNT; ++i)
        {
            if(sm_awardStatus[i])
                score += 200;
        }

        return score;
    }

    /**
     * Total number of carts in player trains
     */
	public static final int getTotalCarts()
	{
		return sm_train.m_carCnt;
	}

	public static final int getTotalPassengers()
	{
		int totalPassengers = 0;
		// Adds up the passengers of the first m_carCnt carts.
		for(int i = 0; i < sm_train.m_carCnt; ++i)
		{
			totalPassengers += sm_train.m_carts[i].m_passengers;
		}
		
		return totalPassengers;
	}

	private static int sm_hudDebriefingTimer;
    
	private static final void saveInputState(byte state)
	{
		// Writes beyond the buffer's 9000 bytes are dropped, so a very long run keeps only its
		// first 180 s.
		if( sm_inputBufferIdx < sm_inputBuffer.length )
		{
			sm_inputBuffer[sm_inputBufferIdx] = state;
			sm_inputBufferIdx++;
		}
	}
	
	private static final byte readInputState()
	{
		// Past the end this returns 0, which updateInput turns into full braking.
		if( sm_inputBufferIdx < sm_inputBuffer.length )
		{
			byte t = sm_inputBuffer[sm_inputBufferIdx];
			sm_inputBufferIdx++;
			return t;
		}
		else
			return 0;
	}
	// reads the recorded ghost input, full acceleration once the recording has run out
	private static final byte readGhostInput()
	{
		// When the recording has run out this returns 100, which getRealAcceleration turns into
		// 1.0.
		if( m_GhostDataBufferIdx < m_GhostDataBuffer.length )
		{
			byte t = m_GhostDataBuffer[m_GhostDataBufferIdx];
			m_GhostDataBufferIdx++;
			return t;
		}
		else
			return 100;
	}
	
	/**
	 * Returns the acceleration state as a 0..1 value
	 */
	private static float getRealAcceleration(int a_acc)
	{
		// Maps 0..100 to 0..1; for example, 50 becomes 0.5.
		float mult = (float)a_acc;
		mult = mult / 100f;
		return mult;
	}
	/**
	 * Will compute the acceleration state and return it as the number 0..100 that is the scaled and quantized value
	 */
	private static byte getSimpleAcceleration()
	{
		// grabLever keeps this value between 0 and 100, so it fits in a byte without change.
		int acc = DCLoop3D.smAccelerating;
		
		// the emergency brake forces zero acceleration
		if(DCLoop3D.sm_emergencyBrake)
		{
			acc = 0;
		}

		// Keeps the low 8 bits. Callers mask with 0xff again when reading, so values from 0 to 100
		// round-trip unchanged.
		return (byte)(acc&0xff);
	}
    
	/**
	 * Updating the input into the game
	 */
    public static final void updateInput()
    {
		// Recording states write one byte per step, so buffer positions match step numbers.
		// CAR_ADDED and DEBRIEFING fall to the default case and record nothing.
		switch (sm_gameEngineState)
		{
		case GAME_ENGINE_STATE_COUNTDOWN:
		{
			{
				// The countdown is recorded as zeros, so a replay opens with these braking steps
				// before the race input starts.
				byte acc = 0;
				saveInputState( acc );
				sm_accelerateState = 0;
			}
		}
		break;
		case GAME_ENGINE_STATE_PLAY:
		{
			byte acc = getSimpleAcceleration(); 
			saveInputState( acc );	
			sm_accelerateState = getRealAcceleration( acc );
		}
		break;
		case GAME_ENGINE_STATE_REPLAY:
		case GAME_ENGINE_STATE_INTRO:
		{
			// Both replay and intro read the buffer instead of the lever. Each read moves the
			// cursor, which logicUpdate checks to end the replay.
			byte t = readInputState();
			int a_acc = t&0xff;
			sm_accelerateState = getRealAcceleration(a_acc);
		}
		break;
		case GAME_ENGINE_STATE_END:
		{
			byte acc = 0;
			saveInputState( acc );	
			sm_accelerateState = 0;
		}
		break;
		default:
			sm_accelerateState = 0;
			break;
		}
    }

    /**
     * Returns the number of cars that have rolled off the track
     */
    public static final int getFallenCars()
    {
        return sm_engine3d.m_fallenCars;
    }    

    public static final void loadLevel(int a_levelCode , int a_stepCode,  int a_humansNumber, int a_crewMan)
    {
    	// Each call performs one step and does nothing for other codes. Step 1 creates the engine
    	// that steps 2 to 5 use, and step 4 needs the track that step 2 loads.
    	switch (a_stepCode) 	
    	{
    	case 0:
    	{
    		setEmitHardLandingParticles(false);
    		smLoadedLevel = a_levelCode;
    		sm_carCnt = a_humansNumber;
    		// initializeGhostTrain reads this count later, so it is set here even when the race
    		// has no ghost.
    		sm_ghostCarCnt = DCLoop3D.getGhostTotalCars(a_levelCode);
    		// A new level forgets the crash segment of the previous one.
    		resetCrashIndices();
    		precacheTexts();

    		smCurrentMusic = selectMusic();
    		
    	}
    	break;
    	case 1:
    	{
    		if (sm_engine3d == null)
    			sm_engine3d = new Engine3D();
			
			// Field of view 60, aspect ratio from the actual screen size, near plane 100 and far
			// plane 200000.
			sm_engine3d.smTrackSceneManager.getCamera().setPerspectiveProjection(60.0F
					, IFAndroidHelper.getInstance().getActualWidth()/IFAndroidHelper.getInstance().getActualHeight()
					, 100.0F
					, 200000.0F );

			// The background camera takes the track camera's projection so both layers use the
			// same projection.
			sm_engine3d.smBackgroundSceneManager.getCamera().setProjectionTransform(sm_engine3d.smTrackSceneManager.getCamera().getProjectionTransform());
    		
    		// reset fallen cars
    		sm_engine3d.m_fallenCars = 0;
    		// init background
    		sm_engine3d.initBG();
    	}
        break;
    	case 2:
    	{
    		TrackModel.loadLevel(a_levelCode, sm_engine3d);
    	}
        break;
    	case 3:
    	{
    		sm_engine3d.resetTextures();
    		sm_engine3d.initNewTrack();
    		sm_engine3d.addPropsToScene(a_levelCode);
    	    sm_engine3d.addWarningLights();
    	}
        break;
    	case 4:
    	{
    		// pick a random gender for every character
    		for( int i=0;i<smCharacterGenders.length;i++)
    		{
    			// Math.abs(rand) % 100 < 50 splits the two values roughly evenly.
    			if( Math.abs(Utils.rand())%100 < 50 )
    				smCharacterGenders[i] = 0;
    			else
    				smCharacterGenders[i] = 1;    		
    		}
    		
    		// Needs the spline that TrackModel.loadLevel loaded in step 2, because the train
    		// starts at splinePointsY[0].
    		initializeTrain();
    	}
        break;
		case 5:
		{
			// When a carriage was just added, the race first spends CAR_ADDED_ANIMATION_TIME in
			// CAR_ADDED and only then counts down.
			if(DCLoop3D.smCarriageAdded)
			{
				sm_gameEngineState = GAME_ENGINE_STATE_CAR_ADDED;
			}
			else
			{
				sm_gameEngineState = GAME_ENGINE_STATE_COUNTDOWN;
			}
			sm_gameStateTimer = 0;		
			sm_raceTimer = 0;
			sm_engine3d.mAcceleration =0;

			// Rewinds the cursor and zeroes the buffer, so no bytes from a previous run are left
			// in the new recording.
			sm_inputBufferIdx = 0;
			clearInputBuffer();			
    	    resetHud();   
    	    if(isGhostRace())
    	    {
    	    	// loadGhostRaceData clears the ghost flag when getResourceBytes throws
    	    	// NullPointerException; the ghost train is still built afterwards.
    	    	loadGhostRaceData(a_levelCode);
    	    	initializeGhostTrain();
    	    }
    	    if(isMultiplayerRace())
    	    {
    	    	// The connection is reset before the opponent train is built, and the opponent's
    	    	// pause flag is cleared.
    	    	AlljoynConnection.reset();
    	    	initializeGhostTrain();
    	    	DCLoop3D.smMultiplayerOtherPlayerPaused = false;
    	    }
		}   	    
        break;
    	}
    }
    
    private static int[/*..*/] GAME_MUSIC;
    
    
    public static int smCurrentMusic;
    
    private static int selectMusic()
    {
    	final int NUMBER_OF_MUSIC_TRACKS = GAME_MUSIC.length;
		// Math.abs(Utils.rand()) % length picks an index inside GAME_MUSIC.
		return GAME_MUSIC[ Math.abs( Utils.rand() ) % NUMBER_OF_MUSIC_TRACKS ];
    }
	
    private static final void precacheTexts()
	{
	}

    private static final void clearInputBuffer()
    {
    	// Zeroes the whole buffer, not just the part that was used.
    	for(int i=0; i < sm_inputBuffer.length; ++i)
        {
            sm_inputBuffer[i] = 0;        
        }
    }

	/**
	 * Resource identifiers indexed by level code (83 entries). loadGhostRaceData and initIntroMode
	 * pass the selected one to Toolkit.getResourceBytes.
	 */
	private static final int[/*..*/] GHOST_RACE_DATA = 
	{
		 85,  86,  87,  88,  89,  90,  91,  92,  93,  94,
		 95,  96,  97,  98,  99, 100, 101, 102, 103, 104,
		105, 106, 107, 108, 109, 110, 111, 112, 113, 114,
		115, 116, 117, 118, 119, 120, 121, 122, 123, 124,
		125, 126, 127, 128, 129, 130, 131, 132, 133, 134,
		135, 136, 137, 138, 139, 140, 141, 142, 143, 144,
		145, 146, 147, 148, 149, 150, 151, 152, 153, 154,
		155, 156, 157, 158, 159, 160, 161, 162, 163, 164,
		165, 166, 167
	};

	public static final void initIntroMode()
	{
		// The intro recording is copied over the start of the input buffer and must fit within its
		// 9000 bytes. Any bytes after it keep their old values.
		byte[] ghostData = Toolkit.getResourceBytes(GameEngine.GHOST_RACE_DATA[ Tuner.INTRO_LEVEL ]);
		for(int i = 0; i < ghostData.length; ++i)
		{
			sm_inputBuffer[i] = ghostData[i];
		}

		// initReplayMode sets the cursor to 0 and builds a fresh train before the warm-up runs.
		initReplayMode();
		// advance the replay silently before the intro is shown
		boolean effectsOn = SoundsPlayer.getInstance().getSoundsEnabled();
		
		SoundsPlayer.getInstance().setSoundsEnabled(false);
		
		// Each logicUpdate(20) call runs exactly one step here, so 90 calls advance the replay by
		// 1800 ms with sounds muted.
		for(int i = 0; i < 90; ++i)
		{
			logicUpdate(20);
		}
		
		// Restores the sound setting the player had before the warm-up.
		SoundsPlayer.getInstance().setSoundsEnabled(effectsOn);

		// set the main menu to play the intro
		sm_gameEngineState = GAME_ENGINE_STATE_INTRO;
	}

    /**
     * Initializes replay resources
     */
	public static final void initReplayMode()
	{
		// Only the cursor is rewound. The buffer keeps the last recording, which is what the
		// replay plays.
		sm_inputBufferIdx = 0;
		sm_gameEngineState = GAME_ENGINE_STATE_REPLAY;
		sm_gameStateTimer = 0;
		initializeTrain();
	}

	private static final void initializeTrain()
	{
		// A train with n carts gets 2n − 1 characters; for example, 3 carts give 5. The cheat
		// branch forces 4 carts and 7 characters.
		int crewCnt = sm_carCnt*2 - 1;
		if( DCLoop3D.getIsCheatPosseEnabled() )
		{
			sm_train = new Train( 4, TrackModel.splinePointsY[0]);
			crewCnt = 7;
		}
		else
			sm_train = new Train(sm_carCnt, TrackModel.splinePointsY[0]);
		
		sm_train.setCharacterGenders(smCharacterGenders);

		sm_train.addCharacters(crewCnt);
        // The new train replaces the engine's previous one. The game clock and lockstep turn are
        // then reset so stepping starts from zero.
        sm_engine3d.attachTrain(sm_train);

		// clear particles list
		sm_engine3d.resetParticles();
		m_gameTime = 0;
    	m_updateTime = 0;		
    	m_currentRaceTurn = -1;
	}
	
	private static final void initializeGhostTrain()
	{
		// Uses the count set in loadLevel step 0, and starts at the same spline point as the
		// player train.
		sm_ghostTrain = new Train(sm_ghostCarCnt, TrackModel.splinePointsY[0]);
		sm_ghostTrain.setAsGhost(true);
		
		
		sm_engine3d.attachGhostTrain(sm_ghostTrain);
	
		// no characters are added to the ghost train, only its position is needed
		sm_accelerateState = 0;
	}
	
	 /**
     * Init before race resources
     */
    public static final void restartLevel()
    {
    	// Unlike loadLevel step 5, this always starts in COUNTDOWN, rewinds the existing ghost
    	// data instead of reloading it, and keeps the crash segment so the warning stays.
    	setEmitHardLandingParticles(false);
		// restart race
        sm_inputBufferIdx = 0;
        clearInputBuffer();
        
        m_GhostDataBufferIdx = 0;
        m_GhostFinishedFirst = false;
        
        sm_gameEngineState = GAME_ENGINE_STATE_COUNTDOWN;
        sm_gameStateTimer = 0;
        sm_raceTimer = 0;
        sm_engine3d.mAcceleration = 0;
        
        initializeTrain();
        if(isGhostRace())
        	initializeGhostTrain();
        if(isMultiplayerRace())
        {
        	AlljoynConnection.reset();        	
        	initializeGhostTrain();
        }
        
        resetHud();
    }

    private static final void initAward(int a_trophyIdx)
	{
        // Marks the award, adds 200 points, picks a tilt and restarts the trophy animation at IN.
        // A trophy still animating is replaced by the new one.
        sm_awardStatus[a_trophyIdx] = true;
        sm_currentAwardIndex = a_trophyIdx;
        sm_awardScore += 200;
        sm_trophyAngle = sm_trophy_angles[(int)getRandom(0, TOTAL_TROPHY_ANGLES)];
        changeTrophyState(TROPHY_STATE_IN);
    }

    private static float getRandom(float a_start, float a_end)
	{
		// Maps randf linearly onto [a_start, a_end).
		return (Utils.randf() * (a_end - a_start) + a_start);
	}
    
    /**
     * Cubic ease-in-out, where t is elapsed time, b the start value, c the change and d the
     * duration. For example, with d = 500: t = 125 gives 0.0625, t = 250 gives 0.5, and t = 500
     * gives 1.
     */
    public static float cubicEasyInOut (float t, float b, float c, float d)
    {
        t /= d/2.0f;
        if (t < 1.0f) 
        {
                return c/2.0f*t*t*t + b;
        }
        t -= 2.0f;
        return c/2.0f*(t*t*t + 2.0f) + b;
    }

    private static void updateTrophy(int a_deltaTime)
	{
		switch (sm_trophyState)
		{
		case TROPHY_STATE_IN:
		{
			sm_trophyTransitionTime += a_deltaTime;
			// '> duration − 1' means the phase ends when its timer reaches the duration; at 20 ms
			// per step, IN lasts 25 steps.
			if(sm_trophyTransitionTime > (TROPHY_TRANSITION_TIME - 1) )
			{
				// init state 
				sm_trophyTransitionTime = 0;
				changeTrophyState( TROPHY_STATE_READY );						
			}
		}
		break;
		case TROPHY_STATE_READY:
		{
			sm_trophyTransitionTime += a_deltaTime;
			if(sm_trophyTransitionTime > (AWARD_SHOW_TIME - 1) )
			{
				// init state
				sm_trophyTransitionTime = 0;
				changeTrophyState( TROPHY_STATE_OUT );						
			}
		}
		break;
		
		case TROPHY_STATE_OUT:
		{
			sm_trophyTransitionTime += a_deltaTime;
			if(sm_trophyTransitionTime > (TROPHY_TRANSITION_TIME - 1) )
			{
				// init state - that will turn off trophy rendering
				sm_trophyTransitionTime = 0;
				changeTrophyState( TROPHY_STATE_NONE );						
			}
		}
		break;
		case TROPHY_STATE_NONE:
		default:
			break;
		}
	}
    
    
    public static boolean isInReplayMode()
    {
    	return (sm_gameEngineState == GAME_ENGINE_STATE_REPLAY );
    }
    
    private static final void updateAwards()
    {
        // Each award is checked every PLAY step, and its status flag keeps it from being granted
        // twice in one race.
        if(!sm_awardStatus[AWARD_HIGH_SPEED] && sm_train.m_speed > 36864)
        {
            initAward(AWARD_HIGH_SPEED);
        }

        if(!sm_awardStatus[AWARD_HIGH_G_FORCE] && sm_train.m_gForceFiltered > 1500)
        {
            initAward(AWARD_HIGH_G_FORCE);
        }

        //high jump
        int height = sm_train.m_carts[0].m_carY;
        // Height is the spline Y at the lead cart's segment minus the cart's Y.
        height = -(height - TrackModel.splinePointsY[sm_train.m_carts[0].m_segmentIdx]);
        if(!sm_awardStatus[AWARD_HIGH_JUMP] && height > 368640)
        {
            initAward(AWARD_HIGH_JUMP);
        }

        if(!sm_awardStatus[AWARD_LONG_JUMP] && sm_train.m_jumpDeltaX > 1146880)
		{
			initAward(AWARD_LONG_JUMP);
		}
    }

    private static final void checkEndAwards()
    {
        //no brakes
        if(!sm_train.m_brakeNeeded)
        {
            initAward(AWARD_NO_BRAKES);
        }
    }
    
    public static final int logicUpdate(int a_deltaTime)
    {
    	// Advances in fixed 20 ms steps, running another step while m_gameTime is larger than
    	// m_updateTime. For example, 50 ms from a fresh start runs 3 steps and leaves m_updateTime
    	// at 60, so a following 10 ms runs none. An early return leaves the remaining time for the
    	// next call.
    	m_gameTime += a_deltaTime;

        while(m_gameTime > m_updateTime)
    	{
    		final int timeDelta = 20;

    		m_updateTime += timeDelta;

    		byte localMultiplayerCommand = 0;
    		byte remoteMultiplayerCommand = 0;
    	
    		// Multiplayer PLAY runs in lockstep. A step that cannot proceed uses 'continue' after
    		// m_updateTime has already advanced, so the time spent waiting is dropped and no steps
    		// pile up.
    		if( (isMultiplayerRace()) && (sm_gameEngineState == GAME_ENGINE_STATE_PLAY) )
    		{
    			if( !DCLoop3D.smMultiplayerReadyToGo && (m_currentRaceTurn == -1) )
    			{
    				// keep announcing readiness while waiting for the other player
    				if( (m_updateTime % 200) == 20 )
    					AlljoynConnection.sendSimpleMessageData(-103);
    				continue;
    			}

    			if(m_currentRaceTurn == -1)
    			{
	    			// The ready message is sent once more, and the ready flag is cleared so this
	    			// block does not run again.
	    			AlljoynConnection.sendSimpleMessageData(-103);
	    			DCLoop3D.smMultiplayerReadyToGo = false;
	    			int currentAcceleration = getSimpleAcceleration();
	    			// queue the first turns in advance so that both sides have commands to start the race with
	    			for(int i = 0; i < 7; ++i)
	    			{
	    				AlljoynConnection.addLocalCommand(i, currentAcceleration);
	    				AlljoynConnection.sendCommandToRemoveDevice(i, currentAcceleration);
	    			}
	    			// Turns 0 to 6 now have commands on both sides, and play starts from turn 0.
	    			++m_currentRaceTurn;
	    		}
    				
    			int localComm = AlljoynConnection.getLocalCommandForTurn(m_currentRaceTurn);
    			int remoteComm = AlljoynConnection.getRemoteCommandForTurn(m_currentRaceTurn);
    				
    			// wait until both commands for this turn are available
    			if( (localComm == -1) || (remoteComm == -1) )
    				continue;
    				
    			// Each step schedules the current lever for 7 turns ahead, so turn t runs the
    			// command chosen at turn t − 7 and seven turns stay in flight. For example, at
    			// turn 0 the command for turn 7 is queued and sent.
    			final int MULTIPLAYER_COMMAND_REMOTE_DELAY = 7;
    			int currentAcceleration = getSimpleAcceleration();
    				
    			localMultiplayerCommand = (byte)(localComm&0xff);
    			remoteMultiplayerCommand = (byte)(remoteComm&0xff);
    				
    			int localTurn = m_currentRaceTurn+ MULTIPLAYER_COMMAND_REMOTE_DELAY;
    			AlljoynConnection.addLocalCommand(localTurn, currentAcceleration);
				AlljoynConnection.sendCommandToRemoveDevice(localTurn, currentAcceleration);
					
				// Both commands for the consumed turn are dropped before the turn counter moves
				// on.
				AlljoynConnection.removeLocalCommandForTurn( m_currentRaceTurn );
				AlljoynConnection.removeRemoteCommandForTurn( m_currentRaceTurn );
    			++m_currentRaceTurn;
    		}

    		// These timers run even in states where the train does not move, which is what moves
    		// the state machine forward.
    		sm_gameStateTimer += timeDelta;
    		sm_hudDebriefingTimer += timeDelta;    
    	    	
    		if(DCLoop3D.smCarriageAdded)
    		{	
    			// show the 'carts added' message
    			DCLoop3D.setTextBox(Toolkit.getText( 69 ));
    			DCLoop3D.smCarriageAdded = false;
    		}

    		// The condition lists all seven engine states, so every state defined here reaches the
    		// train update.
    		if ((sm_gameEngineState == GAME_ENGINE_STATE_END) ||
    				(sm_gameEngineState == GAME_ENGINE_STATE_PLAY) || 
    				(sm_gameEngineState == GAME_ENGINE_STATE_REPLAY) || 
    				(sm_gameEngineState == GAME_ENGINE_STATE_INTRO) ||
    				(sm_gameEngineState == GAME_ENGINE_STATE_COUNTDOWN) ||
    				(sm_gameEngineState == GAME_ENGINE_STATE_CAR_ADDED) ||
    				(sm_gameEngineState == GAME_ENGINE_STATE_DEBRIEFING))
    		{
    			// Uses the agreed command instead of the live lever, so both devices feed the same
    			// input. It is still recorded for replay.
    			if( (isMultiplayerRace()) && (sm_gameEngineState == GAME_ENGINE_STATE_PLAY) )
    			{
    				// use the command agreed for this turn
    				byte acc = localMultiplayerCommand;
    				saveInputState( acc );
    				sm_accelerateState = getRealAcceleration( acc );
    			}
    			else
    			{
    				// update input
    				updateInput();	
    			}

    			/* below 5% the lever counts as braking */
    			if(sm_accelerateState < 0.05)
    			{
    				/* we need strong braking*/
    				sm_train.setBraking(1.0f);
    				sm_train.setAcceleration(0);
    			}
    			else
    			{
    				/* we don't need any braking*/
    				sm_train.setBraking(0);
    				sm_train.setAcceleration(sm_accelerateState);
    			}
    			// update train logic                
    			sm_train.updateImpl();
    			
    			// The trophy animation advances in every state, not only in PLAY.
    			updateTrophy(timeDelta);
    		}
    		/**
    		 * GHOST RACE DATA HANDLING
    		 */
    		if(	 isGhostRace() && 
    				(
    						(sm_gameEngineState == GAME_ENGINE_STATE_PLAY) 	   || 
    						(sm_gameEngineState == GAME_ENGINE_STATE_END)  	   ||
    		                (sm_gameEngineState == GAME_ENGINE_STATE_COUNTDOWN)||
    						(sm_gameEngineState == GAME_ENGINE_STATE_DEBRIEFING)
    						) 
    					)
    		{
    			// The ghost reads its recording during COUNTDOWN too, so it consumes the recorded
    			// countdown bytes in step with the player.
    			float ghostAccelerationPerc = 0;
    			// if ghost is still running - we read buffer if not - we do nothing otherwise we work with '0'
    			// and the ghost train begins to brake!
    			if(!sm_ghostTrain.trackEnded())
    			{
    				byte t = readGhostInput();
    				int a_acc = t&0xff;
            	
    				ghostAccelerationPerc = getRealAcceleration(a_acc);
    			}
            		            
    			/* below 5% the input counts as braking */
    			if(ghostAccelerationPerc < 0.05)
    			{
    				/* we need strong braking*/
    				sm_ghostTrain.setBraking(1.0f);
    				sm_ghostTrain.setAcceleration(0);
    			}
    			else
    			{
    				/* we don't need any braking*/
    				sm_ghostTrain.setBraking(0);
    				sm_ghostTrain.setAcceleration(ghostAccelerationPerc);
    			}
            	
    			// update train logic
    			sm_ghostTrain.updateImpl();
            
    			// The race timer and checkpoint comparison skip the countdown but keep running
    			// through END and DEBRIEFING.
    			if(sm_gameEngineState != GAME_ENGINE_STATE_COUNTDOWN)
    			{
    				sm_raceTimer += timeDelta;
    				updateCheckpointNumber(timeDelta);
    			}
    		}            
    		
    	/**
		 * Multiplayer RACE DATA HANDLING
		 */
		if(	 isMultiplayerRace() && 
				(
						(sm_gameEngineState == GAME_ENGINE_STATE_PLAY) 	   || 
						(sm_gameEngineState == GAME_ENGINE_STATE_END)  	   ||
		                (sm_gameEngineState == GAME_ENGINE_STATE_COUNTDOWN)||
						(sm_gameEngineState == GAME_ENGINE_STATE_DEBRIEFING)
						) 
				)
		{
			// Remote commands are applied only in PLAY. In other states the opponent gets 0 and
			// brakes.
			float ghostAccelerationPerc = 0;
			// while the other train is running it follows the remote command, otherwise it brakes
			if(!sm_ghostTrain.trackEnded())
			{
				byte t = 0;
				if( sm_gameEngineState == GAME_ENGINE_STATE_PLAY )
					t = remoteMultiplayerCommand;
				
				int a_acc = t&0xff;
				
				ghostAccelerationPerc = getRealAcceleration(a_acc);
			}
		            
			/* below 5% the input counts as braking */
			if(ghostAccelerationPerc < 0.05)
			{
				/* we need strong braking*/
				sm_ghostTrain.setBraking(1.0f);
				sm_ghostTrain.setAcceleration(0);
			}
			else
			{
				/* we don't need any braking*/
				sm_ghostTrain.setBraking(0);
				sm_ghostTrain.setAcceleration(ghostAccelerationPerc);
			}
		    	
			// update train logic
			sm_ghostTrain.updateImpl();
		    
			if(sm_gameEngineState != GAME_ENGINE_STATE_COUNTDOWN)
			{
				sm_raceTimer += timeDelta;
				updateCheckpointNumber(timeDelta);
			}
		}    

    		/**
    		 * Updates engine elements logic. Like tracks and so on
    		 */
    		sm_engine3d.logicUpdate(timeDelta);
    		
    	// The smiley and in-race award checks run only while the player is in control.
    	if(sm_gameEngineState == GAME_ENGINE_STATE_PLAY)
    	{
    		updateSmiley(timeDelta);
    		updateAwards();
    	}
	
    	TrackModel.updateBreakableTimers(timeDelta);
    	updateWarningSigns(timeDelta);
    	
    	// Ghost races show the timer and checkpoints in the HUD instead of the fun meter, so the
    	// stars are not advanced.
    	if(!isGhostRace())
    	{
    		updateFunMeter(timeDelta, getFunBarFillPct(), true);
    	}
    		
    	updateSounds(timeDelta);
    	
        // update 'touch here'
    	if( (sm_gameEngineState != GAME_ENGINE_STATE_INTRO)
    			&& (MapScreenManager.getSelectedLevel() == 1) 
    			&& (!isMultiplayerRace()) )
    	{
    		if(smTouchHereTutorial != null)
    		{
    			smTouchHereTutorial.update(timeDelta);
    			
    			// The game-state timer restarts on every state change, so the tutorial closes
    			// after 8000 ms in the current state, and only when its state is 1.
    			if( (sm_gameStateTimer > (COUNTDOWN_TIME * 4) ) 
    					&& (smTouchHereTutorial.getState() == 1) )
    			{
    				smTouchHereTutorial.close(-1);
    			}
    		}
    	}

    	if(isMultiplayerRace())
    	{
    		// A failure is resolved first. Both trains failed is a draw, only the player failed is
    		// a loss, and only the opponent failed is a win.
    		if( ( sm_train.exitMe() && sm_train.hasFailed() ) || ( sm_ghostTrain.exitMe() && sm_ghostTrain.hasFailed() ) )
    		{
    			// a player who fails loses against one who has not failed, both failing is a draw
    			if( sm_gameEngineState != GAME_ENGINE_STATE_END )
    			{
    				// The result is decided once, on the move into END. After that, steps in
    				// DEBRIEFING stop here through 'continue' without returning an event.
    				if(sm_gameEngineState != GAME_ENGINE_STATE_DEBRIEFING)
    				{
    					if(sm_train.exitMe() && sm_train.hasFailed() )
    					{
    						if(sm_ghostTrain.exitMe() && sm_ghostTrain.hasFailed() )
    						{
    							smMultiplayerRaceResult = RACE_RESULT_DRAW;
    						}
    						else
    						{
    	    					smMultiplayerRaceResult = RACE_RESULT_PLAYER_LOST;
    						}
    					}
    					else if(sm_ghostTrain.exitMe() && sm_ghostTrain.hasFailed() )
    					{
   							smMultiplayerRaceResult = RACE_RESULT_PLAYER_WON;
    					}
    					else
    					{
    						smMultiplayerRaceResult = RACE_RESULT_DRAW;
    					}
    					
    					sm_gameEngineState = GAME_ENGINE_STATE_END;
    					checkEndAwards();
    					sm_engine3d.setEndCamera();
    					sm_gameStateTimer = 0;
    				}
    				continue;
    			}
    			// After END has lasted over a second, the state becomes DEBRIEFING and
    			// GAME_EVENT_DEBRIEF is returned once.
    			if(sm_gameStateTimer > 1000)
    			{
    				resetCrashIndices();
    					
    				sm_gameEngineState = GAME_ENGINE_STATE_DEBRIEFING;
    				sm_hudDebriefingTimer = 0;    					
    				return GAME_EVENT_DEBRIEF;
    			}
    		}
    		else if( ( sm_train.exitMe() && !sm_train.hasFailed() ) || ( sm_ghostTrain.exitMe() && !sm_ghostTrain.hasFailed() ) )
    		{
    			// the player who finishes wins, both finishing is a draw
    			if(sm_gameEngineState != GAME_ENGINE_STATE_END)
    			{
    				if(sm_gameEngineState != GAME_ENGINE_STATE_DEBRIEFING)
    				{
    					if( (sm_train.exitMe() && !sm_train.hasFailed())  )
    					{
    						if(sm_ghostTrain.exitMe() && !sm_ghostTrain.hasFailed() )
    						{
    							smMultiplayerRaceResult = RACE_RESULT_DRAW;
    						}
    						else
    						{
    	    					smMultiplayerRaceResult = RACE_RESULT_PLAYER_WON;
    						}
    					}
    					else if(sm_ghostTrain.exitMe() && !sm_ghostTrain.hasFailed() )
    					{
   							smMultiplayerRaceResult = RACE_RESULT_PLAYER_LOST;
    					}
    					else
    					{
    						smMultiplayerRaceResult = RACE_RESULT_DRAW;
    					}
    					
    					sm_gameEngineState = GAME_ENGINE_STATE_END;
    					checkEndAwards();
    					sm_engine3d.setEndCamera();
    					sm_gameStateTimer = 0;
    				}
    				continue;
    			}
    			if(sm_gameStateTimer > 1000)
    			{
    				resetCrashIndices();
    					
    				sm_gameEngineState = GAME_ENGINE_STATE_DEBRIEFING;
    				sm_hudDebriefingTimer = 0;    					
    				return GAME_EVENT_DEBRIEF;
    			}
    		}    		
    	}
    	// if train is not a ghost and has exited
    	else if(sm_train.exitMe())
    	{   
    		// A failure records the lead cart's segment for the next attempt's warning.
    		// GAME_EVENT_FAIL is returned on every step while the train stays in this condition.
    		if(sm_train.hasFailed())
    		{
    			addCrashSegIdx(sm_train.m_carts[0].m_segmentIdx);			
	                
    			return GAME_EVENT_FAIL;
    		}
    		else
    		{
    			// after the end state has run for a second, go to the debriefing
    			if(sm_gameEngineState == GAME_ENGINE_STATE_END)
    			{
    				if(sm_gameStateTimer > 1000)
    				{
    					resetCrashIndices();
    				
    					sm_gameEngineState = GAME_ENGINE_STATE_DEBRIEFING;
    					sm_hudDebriefingTimer = 0;    					
    					return GAME_EVENT_DEBRIEF;
    				}
    			}	                
    		}
    	}

    	// A replay ends once all 9000 buffered bytes have been read, 180 s of play, and keeps
    	// returning GAME_EVENT_DEBRIEF after that.
    	if(	(sm_gameEngineState == GAME_ENGINE_STATE_REPLAY)
    			&& (sm_inputBufferIdx >= sm_inputBuffer.length)	 )
    	{
    		return GAME_EVENT_DEBRIEF;
    	}

    	switch (sm_gameEngineState)
    	{
    	case GAME_ENGINE_STATE_COUNTDOWN:
    	{
    		if( sm_gameStateTimer > COUNTDOWN_TIME )
    		{
    			sm_gameEngineState = GAME_ENGINE_STATE_PLAY;
    			sm_gameStateTimer = 0;
    		}                            

    	}
    	break;
    	case GAME_ENGINE_STATE_PLAY:
    	{
                        
    		if(isGhostRace())
    		{
    			// if ghost train has finished the track and the player has not broken the finish line (by contrast to the ghost character) 
    			if(sm_ghostTrain.trackEnded() && !sm_train.trackEnded()) 
    				m_GhostFinishedFirst = true;
    		}
    		// In a ghost race, END waits until both trains have ended the track.
    		if( sm_train.trackEnded() && ( !isGhostRace() || (isGhostRace() && sm_ghostTrain.trackEnded())))
    		{
    			sm_gameEngineState = GAME_ENGINE_STATE_END;
    			checkEndAwards();
    			sm_engine3d.setEndCamera();
    			sm_gameStateTimer = 0; 
    		}
    	}
    	break;
    	case GAME_ENGINE_STATE_CAR_ADDED:
    	{
			if( sm_gameStateTimer > CAR_ADDED_ANIMATION_TIME )
			{
				sm_gameEngineState = GAME_ENGINE_STATE_COUNTDOWN;
				sm_gameStateTimer = 0;
			}
    	}
    	break;
    	}
    	}
        
    	return GAME_EVENT_NONE;
    }

    public static final void doDraw(Graphics g)
    {	
		int SCREEN_W = Toolkit.getScreenWidth();
		int SCREEN_H = Toolkit.getScreenHeight();
		
		// Race states draw the scene with the full HUD, debriefing fades the HUD out, and replay
		// or intro draw the scene alone.
		if ((sm_gameEngineState == GAME_ENGINE_STATE_CAR_ADDED) 
				|| (sm_gameEngineState == GAME_ENGINE_STATE_PLAY) 
				|| (sm_gameEngineState == GAME_ENGINE_STATE_COUNTDOWN) 
				|| (sm_gameEngineState == GAME_ENGINE_STATE_END) 
				)
		{
			sm_engine3d.render();
			drawHud(g);	

		}
		else if (sm_gameEngineState == GAME_ENGINE_STATE_DEBRIEFING)
		{
			sm_engine3d.render();
			// the HUD is faded out during the first half second of the debriefing
			if(sm_hudDebriefingTimer > HUD_DEBRIEFING_TIME)
			{
				return;
			}
			float alpha = iWrapper.getAlpha();
			// Alpha is 1 − timer/500, clamped to 0..1; for example, 200 ms into debriefing gives
			// 0.6. The previous alpha is restored afterwards.
			iWrapper.setAlpha( Math.min( Math.max( 1.f - ( (float)sm_hudDebriefingTimer/(float)HUD_DEBRIEFING_TIME) , 0.f) , 1.f) );
			drawHud(g);
			iWrapper.setAlpha( alpha );
		}
		else
		{            
			// One eighth of the screen height, for example 60 for 480, scaled to the device. The
			// intro clip leaves black bands of this height at the top and bottom.
			int h = SCREEN_H >> 3;
			h = IFAndroidHelper.getInstance().scaledValueYDimension(h);
			// fill the background with the black color, so that on the different aspect ratio - screens we 
			// just make black horizontal rectangle and not visible background 
			iWrapper.fillRect(0, 0, SCREEN_W, SCREEN_H, 0xff000000);
			
			
			iWrapper.setClip(0, 
					h, 
					(int)IFAndroidHelper.getInstance().getActualWidth(), 
					(int)IFAndroidHelper.getInstance().getActualHeight()-(2*h));

			// A replay overrides the band clip and renders full screen.
			if(sm_gameEngineState == GAME_ENGINE_STATE_REPLAY)
			{
				iWrapper.setClip(0,
						0, 
						(int)IFAndroidHelper.getInstance().getActualWidth(), 
						(int)IFAndroidHelper.getInstance().getActualHeight());
			}


			sm_engine3d.render();

			iWrapper.setClip(0, 0, (int)IFAndroidHelper.getInstance().getActualWidth(), (int)IFAndroidHelper.getInstance().getActualHeight());
			if(sm_gameEngineState == GAME_ENGINE_STATE_END){

				// @TROPHIES :	theway how the trophie is drawn/updated
				drawAward(g);
			}
		}
		
		// Drawn over every state while the multiplayer opponent has paused.
		if( (mGamePausedBox != null) && (isMultiplayerRace()) && (DCLoop3D.smMultiplayerOtherPlayerPaused == true) ) 
		{
			mGamePausedBox.draw( g, true );
		}
    }
    
    private static final void drawHud(Graphics g)
    {
    	sm_screenW = Toolkit.getScreenWidth();
		sm_screenH = Toolkit.getScreenHeight();
    	
		// The flag is recomputed on every HUD draw. updateSounds reads it, so the warning sound
		// follows the last drawn frame.
		smWarningSignShown = false;
		// For example, a crash at segment 100 shows the warning while the lead cart is on segments
		// 56 to 84. With -1 no segment from 0 up qualifies.
		if (sm_train.m_carts[0].m_segmentIdx > sm_CrashSegIndex - 45 && sm_train.m_carts[0].m_segmentIdx < sm_CrashSegIndex - 15) {
			smWarningSignShown = true;
			sm_engine3d.showWarning();
		} else {
			sm_engine3d.hideWarning();
		}
		
        // @TROPHIES :	theway how the trophie is drawn/updated
        drawAward(g);
        
        // The two sign sprites fade using their own timers, which updateWarningSigns maintains.
        drawWarningSigns(g, 43, smWarningSignTimer, smWarningSignPulseTimer);
        drawWarningSigns(g, 44, smBrokenTrackWarningSignTimer, smBrokenTrackWarningSignPulseTimer);
    	
    	if(isGhostRace())
    	{
    		drawCheckpointNumber(g);
    		drawTime(g, 460, 300, sm_raceTimer, false);
    	}
    	else
   		{
    		// The screen width and height are passed as the fun meter origin.
    		drawFunMeter(g, Toolkit.getScreenWidth(), Toolkit.getScreenHeight(), getFunBarFillPct(), true);
    	}
    	
       
    	int iphone_track_number = MapScreenManager.getSelectedLevel();

    	drawControlLever( g );

        // screen frame
        ResourceManager.getAnimation(45).draw(g, 0, 0);

        if( sm_gameEngineState != GAME_ENGINE_STATE_INTRO )
        {
        	// do not draw touchhere for the core players
            if( (iphone_track_number != 0) || (DCLoop3D.smIPhoneTrackScores[0] != -1) || ( isMultiplayerRace() ) )
            {
            	if(iphone_track_number == 1)
            	{
            		// if the player has passed the 2nd track
            		// we don not show game hint
            		if(DCLoop3D.smIPhoneTrackScores[1] == -1
            			&& (!isMultiplayerRace()))
            		{
            			if(smTouchHereTutorial != null)
            				smTouchHereTutorial.draw(g, true);
            		}
            	}
            }
        }
	}

    private static final void drawCameraBubbles( Graphics g ){

    	// displayUnderWaterBubbles returns false, so this draws nothing.
    	if( displayUnderWaterBubbles() )
    	{
    		smCameraBubblesParticleSystem.doDraw(g);
    	}
	}    
    
    private static final void drawAward(Graphics g)
    {
    	final int x = sm_screenW >> 1;
		final int y = sm_screenH >> 1;
		// The base tilt as a rotation value; for example, 15 gives about 0.042.
		float m_BOBCount = sm_trophyAngle / 360.f;
        
        switch (sm_trophyState) 
        {
        case TROPHY_STATE_IN:
        {
        	float angle = iWrapper.getAlpha();
        	float scaleX = iWrapper.getScaleX();
        	float scaleY = iWrapper.getScaleY();
        	
			// In IN, alpha and scale rise linearly from 0 to 1 over 500 ms, while the rotation
			// eases from the base tilt to base + 1. At 250 ms, for example, alpha and scale are
			// 0.5 and the rotation is base + 0.5.
			iWrapper.setAlpha(((float)sm_trophyTransitionTime)/500.0f);
			iWrapper.setPivotPoint(x, y);
			float startAngle = cubicEasyInOut(sm_trophyTransitionTime, 0, 1, TROPHY_TRANSITION_TIME); 
			iWrapper.setRotation(m_BOBCount+startAngle);
			iWrapper.setScale( ((float)sm_trophyTransitionTime/500f) , ((float)sm_trophyTransitionTime/500f) );
			sm_trophies_en[sm_currentAwardIndex].draw(g, x, y);

			// restore graphics values
			iWrapper.setScale(scaleX , scaleY );
			iWrapper.setAlpha(angle);
        	iWrapper.setRotation(0);
        }
        break;
        case TROPHY_STATE_READY:
        {
        	iWrapper.setPivotPoint(x, y);
            iWrapper.setRotation(m_BOBCount);
            sm_trophies_en[sm_currentAwardIndex].draw(g, sm_screenW >> 1, sm_screenH >> 1);
            iWrapper.setRotation(0);
        }
        break;
        case TROPHY_STATE_OUT:
        {
			float startAngle = cubicEasyInOut(sm_trophyTransitionTime, 0, 1, TROPHY_TRANSITION_TIME); 
        	float angle = iWrapper.getAlpha();
        	float scaleX = iWrapper.getScaleX();
        	float scaleY = iWrapper.getScaleY();
			
			iWrapper.setPivotPoint(x, y);
			iWrapper.setRotation(m_BOBCount+startAngle);
			// OUT mirrors IN: alpha and scale fall from 1 to 0 while the rotation eases through
			// another full unit.
			iWrapper.setAlpha(1.f-(((float)sm_trophyTransitionTime)/500.f));
			iWrapper.setScale( (1.f-((float)sm_trophyTransitionTime/500.f)) , (1.f-((float)sm_trophyTransitionTime/500.f)) );
			sm_trophies_en[sm_currentAwardIndex].draw(g, sm_screenW >> 1, sm_screenH >> 1);
			
        	// restore graphics values
			iWrapper.setScale(scaleX , scaleY );
			iWrapper.setAlpha(angle);
        	iWrapper.setRotation(0);
        }
        break;
        }
    }    

    
    private static final int getSmileyIdx(int a_deltaScore)
	{
		// More than 200 points gained picks 2, from 101 to 200 picks 1, and anything else picks 0;
		// for example, 150 gives 1.
		return a_deltaScore > 200 ? 2 : a_deltaScore > 100 ? 1 : 0;
	}

	private static final void resetHud()
	{
		m_smileyState = SMILEY_STATE_NONE;		
		m_smileyStateTime = 0;

        // A fresh array clears every award for the new race, and the award score restarts at 0.
        sm_awardStatus = new boolean[AWARD_CNT];
        sm_awardScore = 0;
        
		for(int i = 0; i < NUMBER_OF_STARS_IN_FUN_BAR; ++i)
			smFunBarStarTimers[i] = 0;	
		
		// The real lever and its drawn position both start at 50, so the lever does not sweep in
		// from its old position.
		DCLoop3D.smAccelerating = 50; 
		smOldDrawnLeverPos = 50;

        smWarningSignTimer = 0;
        smWarningSignPulseTimer = 0;
        smBrokenTrackWarningSignTimer = 0;
        smBrokenTrackWarningSignPulseTimer = 0;
        
		DCLoop3D.mDragLeverDown = false;
		
        smShownCheckpoint = 0;
        smCheckpointDisplayTimer = 0;
        smCheckpointTimeToShow = 0;
        
        smWarningSoundTimer = 0;
        smClankSoundTimer = 0;
        smBreakTrackSoundTimer = 0;
        smPlayedFirstTrackBreakSound = false;
        
        mTunnelSoundPlayed = false;
        mUnderWaterSplashSound = false;
		// Breakable track timers and controls go back to their start values along with the HUD
		// timers.
		TrackModel.resetBreakableTimers();
		DCLoop3D.resetControls();
	}

    public static boolean isFunBarStarLit(int i, int pcg) {
		// Star 0 lights at 39 percent, star 1 at 67 and star 2 at 100. Any other index is never
		// lit.
		switch (i)
		{
		case 0: return pcg >= 39;
		case 1: return pcg >= 67;
		case 2: return pcg >= 100;
		default: return false;
		}
	}
	
    /**
     * Each timer counts up while its star is lit and is also the star's animation time. Only
     * resetHud sets it back to 0.
     */
    public static int [] smFunBarStarTimers = new int[NUMBER_OF_STARS_IN_FUN_BAR];

	public static final void updateFunMeter(int a_deltaTime, int pcg, boolean a_playSound) {
		for(int i = 0; i < NUMBER_OF_STARS_IN_FUN_BAR; ++i)
		{
			int oldTime = smFunBarStarTimers[i];
			if(isFunBarStarLit(i, pcg)){
				smFunBarStarTimers[i] += a_deltaTime;
			}

			// The sound plays only on the step where a star's timer first goes above 0.
			if( (oldTime <= 0) &&
					(smFunBarStarTimers[i] > 0))
			{
				SoundsPlayer.getInstance().playSoundEffect(268, 1);
			}
		}
	}
    
	private static final void updateSmiley(int a_deltaTime)
	{
		switch (m_smileyState)
		{
		case SMILEY_STATE_NONE:
			// Points start flowing, so the current score becomes the baseline that the smiley
			// grade is measured from.
			if(sm_train.getDeltaPoints() > 0)
			{
				m_smileyState = SMILEY_STATE_SCORE_COMING;
				m_smileyStateTime = 0;
				m_smileyPoint = sm_train.getScore();
				sm_engine3d.addSmileys();
				
			}
			break;
		case SMILEY_STATE_SCORE_COMING:
			m_smileyType = getSmileyIdx(sm_train.getScore() - m_smileyPoint);
			sm_engine3d.setSmileysTextureIndex(m_smileyType);
			// When the flow stops, the smileys are swept away, and the cycle returns to NONE after
			// more than 550 ms.
			if(sm_train.getDeltaPoints() <= 0)
			{
				m_smileyState = SMILEY_STATE_SWEEP;
				m_smileyStateTime = 0;
				// enable flying smiles
				sm_engine3d.sweepSmileys();
			}
			break;
		case SMILEY_STATE_SWEEP:
			if(m_smileyStateTime > SMILEY_SWEEP_TIME)
			{
				m_smileyState = SMILEY_STATE_NONE;
				m_smileyStateTime = 0;
			}
			break;
		}
		m_smileyStateTime += a_deltaTime;
		// Multiplication comes before the shift, so this is ((score + 100 − baseline) × dt) >> 8.
		// For example, a gain of 156 over a 20 ms step adds 20.
		m_smileyWobbleTime += (sm_train.getScore() + 100 - m_smileyPoint)*a_deltaTime>>8;
	}
    
    public static boolean smileyActive() {
        return m_smileyState != SMILEY_STATE_NONE;
    }
    
    private static boolean smWarningSignShown = false;
    private static int smWarningSignTimer = 0;
    private static int smWarningSignPulseTimer = 0;
    
    private static int smBrokenTrackWarningSignTimer = 0;
    private static int smBrokenTrackWarningSignPulseTimer = 0;
    
    private static final void drawWarningSigns(Graphics g, int rid, int timer, int pulseTimer) {
    	if (timer > 0) {
			// Alpha is timer/250, so a sign fades in over the 250 ms its timer is capped at.
			iWrapper.setAlpha(timer*1f/(float)250);
			
			final float FULL_PULSE_MILLIS = 150f;
			// Scale pulses between 0.8 and 1.0 around 0.9, with a period of 2π × 150, about 942
			// ms.
			float scale = 0.9f + 0.1f*(float)Math.sin(pulseTimer/FULL_PULSE_MILLIS);
			
			iWrapper.setPivotPoint(380,60);
			iWrapper.setScale(scale, scale);
			
			SpriteObject spr = ResourceManager.getAnimation(rid);
			spr.setAnimationFrame(0);
			spr.draw(g, Toolkit.getScreenWidth(), 0);
			
			// Scale and alpha go back to 1 for the rest of the HUD.
			iWrapper.setScale(1f, 1f);
			iWrapper.setAlpha(1f);
		}
    }
    
    private static final void updateWarningSigns(int a_deltaTime) {
    	final int segmentIdx = sm_train.m_carts[0].m_segmentIdx;
    	
    	int signCnt = TrackModel.warningSigns.size();
    	boolean foundOne = false;
    	for (int i = 0; i < signCnt; i++) {
    		int idx = ((Integer)TrackModel.warningSigns.elementAt(i)).intValue();
    		int dist = idx - segmentIdx;
    		// A sign 0 to 17 segments ahead of the lead cart counts. For example, a sign at 120
    		// with the cart at 105 gives 15 and fades in, and only the first match is used.
    		if (dist >= 0 && dist < 18) {
    			smWarningSignTimer = Math.min(250, smWarningSignTimer + a_deltaTime);
    			smWarningSignPulseTimer += a_deltaTime;
    			foundOne = true;
    			break;
    		}
    	}
    	// With no sign ahead, the timer falls back to 0 at the same rate it rose.
    	if (!foundOne) {
    		smWarningSignTimer = Math.max(0, smWarningSignTimer - a_deltaTime);
    	}
    	
    	signCnt = TrackModel.breakSigns.size();
    	foundOne = false;
    	for (int i = 0; i < signCnt; i++) {
    		int idx = ((Integer)TrackModel.breakSigns.elementAt(i)).intValue();
    		int dist = idx - segmentIdx;
    		if (dist >= 0 && dist < 18) {
    			smBrokenTrackWarningSignTimer = Math.min(250, smBrokenTrackWarningSignTimer + a_deltaTime);
    			smBrokenTrackWarningSignPulseTimer += a_deltaTime;
    			foundOne = true;
    			break;
    		}
    	}
    	if (!foundOne) {
    		smBrokenTrackWarningSignTimer = Math.max(0, smBrokenTrackWarningSignTimer - a_deltaTime);
    	}
    }
    
    private static final int getFunBarFillPct() {
		// 100 × score / par for the current country and track, capped at 100; for example, 1500
		// against a par of 2000 gives 75.
		return Math.min(100,
    			100*getScore()/ Tuner.TRACK_PAR_SCORES[DCLoop3D.smSelectedCountry][DCLoop3D.smSelectedTrack]);
    }

    public static final void drawFunMeter(Graphics g, int x, int y, int pcg, boolean a_playSound)
    {
		SpriteObject barBgSprite = ResourceManager.getAnimation(19);
		barBgSprite.draw(g, x, y);

		SpriteObject barSprite = ResourceManager.getAnimation(20);
		int idx = barSprite.getCollisionBox(0);
		
		// Collision box 0 of the bar sprite gives the bar's offset (values 2 and 3) and its full
		// width (value 4).
		int barX = x + barSprite.getCollisionBoxValue(idx, 2);
		int barY = y + barSprite.getCollisionBoxValue(idx, 3);
		int barW = barSprite.getCollisionBoxValue(idx, 4);
		
		// The drawn width is the fill share of the full width, clamped to 0..barW; for example, 75
		// percent of 200 is 150.
		int barClip = Math.max(0, Math.min(pcg*barW/100, barW));

		int _barX = IFAndroidHelper.getInstance().scaledValueXDimension(barX);
		int barWidth = IFAndroidHelper.getInstance().scaledValueXDimension(barClip);
		// Only the clip is scaled to device pixels, because the bar sprite is drawn at unscaled
		// coordinates and cut by this clip.
		iWrapper.setClip(_barX,
				0, 
				barWidth,
				(int)IFAndroidHelper.getInstance().getActualHeight());
		
		ResourceManager.getAnimation(20).draw(g, x, y);
		
		iWrapper.setClip(0 ,
				0 ,
				(int)IFAndroidHelper.getInstance().getActualWidth() ,
				(int)IFAndroidHelper.getInstance().getActualHeight() );
		
		// With a score of 0 and a_playSound set, the stars are hidden even if their timers are
		// running.
		boolean starsOff = (getScore() == 0) && (a_playSound);
		
		for(int i = 0; i < NUMBER_OF_STARS_IN_FUN_BAR; ++i)
		{
			if(smFunBarStarTimers[i] > 0 && !starsOff)
			{
				// Collision box i of the background sprite marks star i. The star is drawn at the
				// box centre, with its timer as the animation time.
				idx = barBgSprite.getCollisionBox(i);
				int sx = x + barBgSprite.getCollisionBoxValue(idx, 2);
				int sy = y + barBgSprite.getCollisionBoxValue(idx, 3);
				int w = barBgSprite.getCollisionBoxValue(idx, 4) / 2;
				int h = barBgSprite.getCollisionBoxValue(idx, 5) / 2;
				
				barSprite = ResourceManager.getAnimation(22);
				barSprite.draw(g, sx + w, sy + h, smFunBarStarTimers[i]);
			}
		}
		
		if( a_playSound ) 
		{
			// The score is drawn leftward from 10 pixels inside the bar's right end, 24 above the
			// bar.
			drawNumber(g, barX + barW - 10, barY - 24, getScore(), false);
		}
		
    }

    private static float smOldDrawnLeverPos;

	private static final void drawControlLever(Graphics g)
	{
		float drawnLeverPos = DCLoop3D.smAccelerating;
		
		float filteringFactor = 0.25f;
		if(DCLoop3D.mDragLeverDown)
			filteringFactor = 0.6f;
		
		// Exponential smoothing: 0.25 normally, 0.6 while the lever is dragged; for example, old
		// 50 and target 100 give 62.5 at 0.25.
		smOldDrawnLeverPos = drawnLeverPos * filteringFactor + smOldDrawnLeverPos * (1.f - filteringFactor);
		
		drawnLeverPos = smOldDrawnLeverPos;
		
		int x = 0;
		int y = 320;
		
		final SpriteObject bgSprite = ResourceManager.getAnimation(17);	
		bgSprite.draw(g, x, y);
		
		iWrapper.setPivotPoint(mLeverPivotPointX, mLeverPivotPointY);
		// The lever rotates from 0 at position 0 to 0.25 at 100. The eye sprite is drawn after the
		// rotation is cleared, so it does not turn.
		float angle = 0.25f * drawnLeverPos / 100.f;
		iWrapper.setRotation(angle);
		SpriteObject leverSprite = ResourceManager.getAnimation(16);
		leverSprite.draw(g, mLeverPivotPointX, mLeverPivotPointY);
		iWrapper.setRotation(0f);
		final SpriteObject eye = ResourceManager.getAnimation(18);
		eye.draw(g, mLeverPivotPointX, mLeverPivotPointY);
	}
    
    private static int smShownCheckpoint, smCheckpointDisplayTimer;
    private static int smCheckpointTimeToShow;
	private static final int CHECKPOINT_SHOWN_DURATION = 4000;
    
    private static final void updateCheckpointNumber(int a_deltaTime)
    {
		// Counts down the display of the last checkpoint difference and stops at 0.
		smCheckpointDisplayTimer = Math.max(0, smCheckpointDisplayTimer-a_deltaTime);

		// once both trains have reached the next checkpoint, show the time difference
		if(smShownCheckpoint < 4
				&& sm_train.mCheckPointTimes[smShownCheckpoint] > 0
				&& sm_ghostTrain.mCheckPointTimes[smShownCheckpoint] > 0)
		{
			// The shown value is ghost time minus player time; for example, 30500 and 30000 give
			// 500, drawn with the sign frame for positive values.
			smCheckpointTimeToShow = sm_ghostTrain.mCheckPointTimes[smShownCheckpoint];
			smCheckpointTimeToShow -= sm_train.mCheckPointTimes[smShownCheckpoint];

			smShownCheckpoint++;
	        smCheckpointDisplayTimer = CHECKPOINT_SHOWN_DURATION;
		}
    }

    private static final void drawCheckpointNumber(Graphics g)
	{
    	if(smCheckpointDisplayTimer > 0)
		{
    		final int TIME_PER_DISPLAY = CHECKPOINT_SHOWN_DURATION;
			final int TRANSITION_TIME = 300;
			
    		// Fades in during the first 300 ms and out during the last 300 ms of the 4000 ms
    		// display; for example, a timer of 3850 gives alpha 0.5.
    		if (smCheckpointDisplayTimer > TIME_PER_DISPLAY - TRANSITION_TIME) {
				iWrapper.setAlpha((TIME_PER_DISPLAY - smCheckpointDisplayTimer)*1f/(float)TRANSITION_TIME);
			} else if (smCheckpointDisplayTimer < TRANSITION_TIME) {
				iWrapper.setAlpha(smCheckpointDisplayTimer*1f/(float)TRANSITION_TIME);
			}

			final int y = 100;
			final int x = (Toolkit.getScreenWidth() >> 1) + 68;

			drawTime(g, x, y, smCheckpointTimeToShow, true);
			iWrapper.setAlpha(1f);
		}
	}
	
	private static final void drawTime(Graphics g, int x, int y, int millis, boolean sign) {
		SpriteObject numbers = ResourceManager.getAnimation(23);
		
		// The sign is taken before abs(), so only the optional sign frame shows whether the value
		// was negative.
		boolean negative = millis < 0;
		millis = Math.abs(millis);
		
		// For example, 83450 ms splits into 1 minute, 23 seconds and 45 hundredths.
		int min = millis/60000;
		int sec = (millis/1000)%60;
		int hundredths = (millis%1000)/10;
		
		// Laid out right to left from x: hundredths, separator at x − 34, seconds from x − 51,
		// separator at x − 85, minutes from x − 102 and the sign at x − 119.
		drawNumber(g, x, y, hundredths, true);
		numbers.setAnimationFrame(13);
		numbers.draw(g, x - 34, y);
		
		drawNumber(g, x - 51, y, sec, true);
		numbers.setAnimationFrame(13);
		numbers.draw(g, x - 85, y);
		
		drawNumber(g, x - 102, y, min, false);
		if (sign) {
			numbers.setAnimationFrame(negative ? 11 : 10);
			numbers.draw(g, x - 119, y);
		}
	}
	
	private static final void drawNumber(Graphics g, int x, int y, int num, boolean padZeroes) {
		SpriteObject numbers = ResourceManager.getAnimation(23);
		
		final int DIGIT_WIDTH = 17;
		
		// Digits are drawn from least significant leftward in 17 px steps. A value of 0 still
		// draws one digit, and padZeroes adds a leading 0 to single digits, so 7 becomes 07.
		boolean padNum = (num < 10) && padZeroes;
		do {
			final int digit = num%10;
			num /= 10;
			numbers.setAnimationFrame(digit);
			numbers.draw(g, x, y);
			x -= DIGIT_WIDTH;
		} while (num != 0);
		
		if (padNum) {
			numbers.setAnimationFrame(0);
			numbers.draw(g, x, y);
		}
	}

	public static boolean isWarningSignShown()
	{
		return smWarningSignShown;
	}

	public static boolean getFullCrash()
	{
		return sm_train.hasFailed();
	}

    public static boolean isMultiplayerRace()
    {
		return (DCLoop3D.includeMultiplayer()) && m_isMultiplayerRace;
    }

	public static int multiplayerRaceResult()
	{
		return smMultiplayerRaceResult;
	}

	private static void updateSounds(int a_timePassed)
	{
		// The flag is set in drawHud. The first step it is seen plays sound 270 at once (0 − 20 <
		// 0), then again every 2000 ms.
		if (smWarningSignShown)
        {	
			smWarningSoundTimer -= a_timePassed;
			if (smWarningSoundTimer < 0) {
				SoundsPlayer.getInstance().playSoundEffect(270, 1);
				smWarningSoundTimer += 2000;
			} 	
        }
		else
		{
			smWarningSoundTimer = 0;
		}
		
        if (TrackModel.breakableTimers != null) {
			int len = TrackModel.breakableTimers.length;
			boolean playRumbleSound = false;
			for (int i = 0; i < len; i++) {
				int timer2 = TrackModel.breakableTimers[i];
				// Any breakable section whose timer is between 250 and 700 starts the rumble.
				if (timer2 >= 250
				&&	timer2 < 700) {
					playRumbleSound = true;
					break;
				}
			}

			if (playRumbleSound) {

				// Sound 277 plays once per rumble episode. Sound 278 plays right away and then
				// every 1250 ms while the rumble lasts.
				if ( !smPlayedFirstTrackBreakSound ) {
					
					SoundsPlayer.getInstance().playSoundEffect(277, 1);
					smPlayedFirstTrackBreakSound = true;
				}

				if (smBreakTrackSoundTimer <= 0) {
					smBreakTrackSoundTimer = 1250;
					SoundsPlayer.getInstance().playSoundEffect(278, 1);
				} else {
					smBreakTrackSoundTimer -= a_timePassed;
				}
			} else {
				// When no section is rumbling, the repeat timer and the first-sound flag reset, so
				// the next episode starts fresh.
				smBreakTrackSoundTimer = 0;
				smPlayedFirstTrackBreakSound = false;
			}
		}
		
		int speed = sm_train.m_speed;
		
		smClankSoundTimer -= a_timePassed;
		// Clanks repeat faster with speed: every 400 ms above 30000, 700 ms above 20000, and 1000
		// ms from 7000. When airborne or slower, it only checks again after 1000 ms.
		if (smClankSoundTimer < 0 && !sm_train.exitMe()) {
			if (!sm_train.m_carts[0].m_onAirCart
			&&	speed >= 7000)
			{
				if(speed > 30000)
				{
					SoundsPlayer.getInstance().playSoundEffect(273, 1);
					smClankSoundTimer += 400;
				}
				else if(speed > 20000)
				{
					SoundsPlayer.getInstance().playSoundEffect(272, 1);
					smClankSoundTimer += 700;
				}
				else
				{
					SoundsPlayer.getInstance().playSoundEffect(271, 1);
					smClankSoundTimer += 1000;
				}
			} else {
				smClankSoundTimer += 1000;
			}
		}

		// Plays once per race; resetHud clears mTunnelSoundPlayed.
		if (sm_engine3d.mTunnelHeight != 0 && !mTunnelSoundPlayed) {
			SoundsPlayer.getInstance().playSoundEffect(275, 1);
			mTunnelSoundPlayed = true;
		}
	}
	
	public static final void grabLever(int x, int y) 
	{
		// lever angle relative to the pivot, mapped to 0..1 over a quarter turn
		float angle = (float)(2.0 * (Math.PI/2.0 - Utils.aTan2(x - mLeverPivotPointX, mLeverPivotPointY - y)) / Math.PI);
    	// 2 × (π/2 − a)/π gives 0 at a = π/2 and 1 at a = 0. Multiplied by 100 and clamped to
    	// 0..100, touches beyond that quarter turn simply saturate.
    	DCLoop3D.smAccelerating = (int)Math.max(0, Math.min(angle * 100f, 100f));
	}
	
	public static boolean isGhostRace() {
		return m_isGhostRace;
	}

	public static void setGhostRace(boolean a_ghostRace) {
		m_isGhostRace = a_ghostRace;
	}
	
	public static void setMultiplayerRace(boolean isMultiplayerRace)
	{
		m_isMultiplayerRace = isMultiplayerRace;
		// Cheats are turned off for multiplayer races, and also whenever DEBUG_MULTIPLAYER_CHEATS
		// is set.
		if( (m_isMultiplayerRace) || (DCLoop3D.DEBUG_MULTIPLAYER_CHEATS) )
		{
			DCLoop3D.disableCheats();			
		}
	}

	public static boolean getEmitHardLandingParticles() {
		return smEmitHardLandingParticles;
	}

	public static void setEmitHardLandingParticles(boolean smEmitHardLandingParticles) {
		GameEngine.smEmitHardLandingParticles = smEmitHardLandingParticles;
	}

	public static boolean didPlayerWinGhostRace() {
		// True in a ghost race unless the ghost ended the track while the player had not.
		return m_isGhostRace && (!m_GhostFinishedFirst);
	}
	
	private static void loadGhostRaceData(int a_levelCode)
	{
		m_GhostFinishedFirst = false;
		m_GhostDataBufferIdx = 0;
		
		// Toolkit.getResourceBytes throwing NullPointerException turns the race into a non-ghost
		// race with no ghost data.
		try
		{
			m_GhostDataBuffer = Toolkit.getResourceBytes(GameEngine.GHOST_RACE_DATA[ a_levelCode ]);
		}
		catch(NullPointerException e)
		{
			 m_GhostDataBuffer = null;
			 m_isGhostRace = false;
		}	
		
	}
	
	/**
	 * Returns actual time passed by player in the current race !!!
	 * @return - player race time
	 */
	public static int getRaceTime()
	{
		
		return sm_raceTimer;
	}
	
	public static int getRacePlayerTotalTime(boolean a_isGhost)
	{
		Train a_train = null;
		if(a_isGhost)
		{
			a_train = sm_ghostTrain;
		}
		else
		{
			a_train = sm_train;
		}
		
		int res = 0;
		// Only ghost races report a time: the last entry of the chosen train's checkpoint times.
		// Other races give 0.
		if(m_isGhostRace)
		{
			final int INDEX = a_train.mCheckPointTimes.length;
			res = a_train.mCheckPointTimes[INDEX-1];
		}
		
    	return res;		
	}

	public static boolean isUnderwater()
	{
		return false;
	}
	
	public static void setUpMainMenuLevel()
	{
		
		// Needs sm_engine3d, which loadLevel step 1 creates. It uses a field of view of 54 and
		// shares the projection with the background camera, as in loadLevel.
		sm_engine3d.smTrackSceneManager.getCamera().setPerspectiveProjection(54
				, IFAndroidHelper.getInstance().getActualWidth()/IFAndroidHelper.getInstance().getActualHeight()
				,100
				, 200000 );
		sm_engine3d.smBackgroundSceneManager.getCamera().setProjectionTransform(sm_engine3d.smTrackSceneManager.getCamera().getProjectionTransform());
		// now add main menu background buildings 
		sm_engine3d.addPropsToScene( 83 );

	}
	
	public static void drawMainMenu( Graphics g )
	{
        sm_engine3d.renderMainMenu();
        // The overlay and version sprite are drawn over the 3D main menu scene, with the version
        // sprite centred horizontally at a fifth of the screen height.
        DCLoop3D.drawOverlay( g , ResourceManager.getAnimation( 8 ) );
        
        final SpriteObject mVersionSpt = ResourceManager.getAnimation( 57 );
        
        mVersionSpt.draw( g , ( Toolkit.getScreenWidth() >> 1) , ( Toolkit.getScreenHeight() / 5) );
	}
	
	
	public static void updateMainMenu( int a_deltaTime )
	{
		sm_engine3d.updateMainMenuCamera(a_deltaTime);
		// The bar is shown or hidden each frame according to MenusWindowsManager.showChocBar(),
		// then initIREG runs.
		if( MenusWindowsManager.showChocBar() )
		{
			iWrapper.showCBAR();
		}
		else
		{
			iWrapper.hideCBAR();
		}
		iWrapper.initIREG();
	}	
	
	/**
	 * Sound repeat timers; resetHud sets all of them back to 0.
	 */
	private static int smWarningSoundTimer = 0;
	private static int smClankSoundTimer = 0;	
	private static int smBreakTrackSoundTimer = 0;
	private static boolean smPlayedFirstTrackBreakSound = false;
	private static boolean mTunnelSoundPlayed = false;
	private static boolean mUnderWaterSplashSound = false;
	private static boolean smEmitHardLandingParticles = false;
	private static ParticleSystemCameraBubbles smCameraBubblesParticleSystem;
	
	public static boolean displayUnderWaterBubbles()
	{
		return false;
	}
	
	public static float getWaterSurfaceY()
	{
		return 0.0f;
	}
	
	public static float smSurfaceY;
	
	private static TutorialSmallTextBox smTouchHereTutorial;
	
	/**
	 * The debriefing HUD fades out over this many ms and is no longer drawn after it.
	 */
	private static final int HUD_DEBRIEFING_TIME = 500;
}
