/*
 * Keeps one MapScreen per gate in a fixed array, plus the index of the current one, so the game
 * can treat the gates as a single map screen. Most methods forward to the current map only.
 * resetCurrentLevel, updateMedalsAfterLoading, updateForCheat and the save and load methods act on
 * every map. init must run before any other call, because every method indexes smMaps. Selected
 * levels are saved as one int per map in map index order, and loadCurrentLevel reads them back in
 * that same order.
 */
package com.talriro.rollnycommon.Game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public class MapScreenManager
{
	
	/**
	 * Overlay phase codes. NONE is -1, so it stays outside the 0..2 range used by the active in,
	 * ready and out phases.
	 */
	public static final int OVERLAY_STATE_NONE		= -1;
	public static final int OVERLAY_STATE_IN 		= 0;
	public static final int OVERLAY_STATE_READY		= 1;
	public static final int OVERLAY_STATE_OUT 		= 2;
	
	public static final int	ON_TUTORIAL_CLOSED					= 0;
	
	public static final int LEVELS_PER_SECTOR 				= 13;
	public static final int MAX_MEDALS_PER_LEVEL			= 5;
	public static final int MEDALS_REQUIRED_FOR_GHOST_RACE	= 3;
	
	public static final int TUTORIAL_TRANSITION_TIME			= 500;
	public static final int CAMERA_DELAY 						= 0;
	public static final int CAMERA_CENTERING_TIME 				= 1000;
	public static final int NEW_LEVEL_UNLOCKED_DELAY			= 400;
	
	public static final int GATE_TUTORIAL_OFFSET_X = 113;		
	public static final int GATE_TUTORIAL_OFFSET_Y = -54;		
	public static final int GATE_TUTORIAL_OFFSET_Y2 = -86;		
	/**
	 * Sets the length of smMaps and the bound of every loop over maps, so it also fixes how many
	 * ints the saved record holds.
	 */
	public static final int TOTAL_GATES	= 2;

	public static final int MAP_END_OFFSET = 10;
	
	public static final int COLLISION_RADIUS = 25;

	// Static members of the class -----------------------

	public static final boolean DEBUG_SHOW_COLLISION_BOXES			= false;


	// Levels medals needed to unlock every gate	
	public static final int smGateNeededMedals[] = {30,70,161};

	// Static Data --------------------------------------
	public static int NO_EVENT;
	/**
	 * These event codes are not final; the static block below assigns their values, and NO_EVENT
	 * is -1.
	 */
	public static int EVENT_GAME_SELECTED;
	public static int EVENT_GHOST_GAME_SELECTED;
	public static int EVENT_PLAY_PUSHED;
	public static int EVENT_BACK; 

	public static int STATE_NORMAL;
	public static int STATE_SHOWING_UPDATE;
	public static int STATE_SHOWING_NEW_LEVEL_UNLOCKED_DELAY;
	public static int STATE_SHOWING_NEW_LEVEL_UNLOCKED_UPDATE;
	public static int STATE_SHOWING_NEW_GHOST_LEVEL_BEATEN_UPDATE;
	public static int STATE_SHOWING_NEW_RACE_UNLOCKED_UPDATE;
	public static int STATE_SHOWING_NEW_RACE_TUTORIAL;
	public static int STATE_CENTERING_CAMERA;
	public static int STATE_CENTERING_CAMERA_DELAY;
	public static int STATE_MOVING_CAMERA_TO_CURRENT_GATE;
	public static int STATE_UNLOCKING_CURRENT_GATE;
	public static int STATE_MOVING_CAMERA_TO_NEW_GATE;
	public static int STATE_SHOWING_NEW_GATE;
	public static int STATE_SHOWING_DIPLOMA;
	public static int STATE_SHOWING_GATE_TUTORIAL;
	
	private static final String RS_NAME_IPHONE_MAP = "iPhoneMap";

	private static int   smUnlockedLevelsCount;
	private static boolean[] smGhostRacesWon = new boolean[83];
	private static int[] smLevelMedals		 = new int[83];
	private static int[] smLevelScores		 = new int[83];

	/**
	 * The state codes are numbered here, not in their declaration order. For example
	 * STATE_CENTERING_CAMERA_DELAY is 4 and STATE_CENTERING_CAMERA is 5. Any new code must stay
	 * distinct from the others.
	 */
	static
	{
		NO_EVENT = -1;
		EVENT_GAME_SELECTED 		= 0;
		EVENT_GHOST_GAME_SELECTED	= 1;
		EVENT_PLAY_PUSHED 			= 2;
		EVENT_BACK					= 3;

		STATE_NORMAL								= 0;
		STATE_SHOWING_UPDATE						= 1;
		STATE_SHOWING_NEW_LEVEL_UNLOCKED_UPDATE		= 2;
		STATE_SHOWING_NEW_GHOST_LEVEL_BEATEN_UPDATE = 3;
		STATE_CENTERING_CAMERA_DELAY				= 4;
		STATE_CENTERING_CAMERA						= 5;
		STATE_MOVING_CAMERA_TO_CURRENT_GATE			= 6;
		STATE_UNLOCKING_CURRENT_GATE				= 7;
		STATE_MOVING_CAMERA_TO_NEW_GATE				= 8;
		STATE_SHOWING_NEW_GATE						= 9;
		STATE_SHOWING_NEW_RACE_UNLOCKED_UPDATE		= 10;
		STATE_SHOWING_NEW_RACE_TUTORIAL				= 11;
		STATE_SHOWING_NEW_LEVEL_UNLOCKED_DELAY   	= 12;
		STATE_SHOWING_DIPLOMA						= 13;
		STATE_SHOWING_GATE_TUTORIAL					= 14;
	}
	
	public static int LEVEL_STAR_POSITIONS_COUNT = 4;
	
	/**
	 * Null until init runs, so calling any forwarding method before init throws a
	 * NullPointerException.
	 */
	private static MapScreen[] smMaps;
	/**
	 * Starts at 0. Every forwarding method uses it as the index into smMaps.
	 */
	private static int smCurrentMap;
	
	/**
	 * Builds each map with its own index and its first and last level, taken from the Tuner tables
	 * at that index. Calling it again replaces every map and loses their state.
	 */
	public static void init()
	{
		smMaps = new MapScreen[TOTAL_GATES];
		for ( int i=0; i < TOTAL_GATES; ++i )
		{
			smMaps[i] = new MapScreen();
			smMaps[i].init(i, Tuner.MAP_FIRST_LEVEL[i], Tuner.MAP_LAST_LEVEL[i]);
		}
	}

	public static boolean isShowingDiploma() { return smMaps[smCurrentMap].isShowingDiploma(); }
	
	public static float cubicEasyInOut(float t, float b, float c, float d) { return smMaps[smCurrentMap].cubicEasyInOut(t, b, c, d); }
	public static void setAllLevelsDiplomaState ( boolean state ) { smMaps[smCurrentMap].setAllLevelsDiplomaState(state); }
	public static void setAllStarsDiplomaState ( boolean state ) { smMaps[smCurrentMap].setAllStarsDiplomaState( state); }
	public static void updateDisplayGateTutorial() { smMaps[smCurrentMap].updateDisplayGateTutorial(); }
	public static void updateLevelInfoAfterTrack() { smMaps[smCurrentMap].updateLevelInfoAfterTrack(); }
	public static int getTotalTrackMedals ( int currentMedals, int currentScore, boolean ghostLevelWon ) { return smMaps[smCurrentMap].getTotalTrackMedals(currentMedals, currentScore, ghostLevelWon); }
	public static int getTrackMedals ( int medals, int score) { return smMaps[smCurrentMap].getTrackMedals(medals, score); }
	public static void centerScreenOnLevel(int level) { smMaps[smCurrentMap].centerScreenOnLevel(level); }
	public static void centerScreenOnLevelWithAnimation(int level) { smMaps[smCurrentMap].centerScreenOnLevelWithAnimation(level); }
	public static void centerScreenOnLevelWithAnimation (int level, int shortCameraTransitionTime ) { smMaps[smCurrentMap].centerScreenOnLevelWithAnimation(level, shortCameraTransitionTime); }
	public static void reset() { smMaps[smCurrentMap].reset(); }
	
	/**
	 * Sets the index first, so the gate text refresh runs on the newly chosen map. The value is
	 * not range-checked, so anything outside 0..TOTAL_GATES-1 throws on the array access.
	 */
	public static void setCurrentMap(int map) { smCurrentMap = map; smMaps[smCurrentMap].updateGateText(); }
	public static MapScreen getCurrentMap() { return smMaps[smCurrentMap]; }
	
	public static int getSelectedLevel() { return smMaps[smCurrentMap].getSelectedLevel(); }
	public static void setCurrentLevel(int level) { System.out.println ( "E call" );smMaps[smCurrentMap].setCurrentLevel(level); }
	/**
	 * Resets every map, not only the current one, to the first level of its range.
	 */
	public static void resetCurrentLevel()
	{
		for ( int i=0; i < TOTAL_GATES; ++i )
		{
			smMaps[i].setCurrentLevel(Tuner.MAP_FIRST_LEVEL[i]);
		}
	}
	/**
	 * Reads one int per map, in index order, which matches the layout written by saveCurrentLevel.
	 * When readRecord returns null, nothing changes. If the record is short, readInt throws
	 * EOFException, which is caught here, so the maps read so far keep the loaded values and the
	 * rest keep their previous ones. With two maps, an 8-byte record fills both maps.
	 */
	public static void loadCurrentLevel()
	{
		byte[] savedData = Toolkit.readRecord(RS_NAME_IPHONE_MAP);

		try
		{
			if (savedData != null)
			{
				ByteArrayInputStream bytestream = new ByteArrayInputStream(savedData);
				DataInputStream stream = new DataInputStream(bytestream);

				for ( int i=0; i < TOTAL_GATES; ++i )
				{
					System.out.println ( "C call" );
					smMaps[i].setCurrentLevel(stream.readInt());
				}
			}
		}
		catch(IOException ioe) {}
	}
	/**
	 * Nothing is written while cheats are enabled. Otherwise it writes getSelectedLevel for each
	 * map as a 4-byte int, which gives 8 bytes for two maps.
	 */
	public static void saveCurrentLevel()
	{
		if (DCLoop3D.cheatsEnabled()) return;

		ByteArrayOutputStream bytestream = new ByteArrayOutputStream();		
		DataOutputStream stream = new DataOutputStream(bytestream);
		try
		{
			for ( int i=0; i < TOTAL_GATES; ++i )
			{
				stream.writeInt(smMaps[i].getSelectedLevel());
			}
		}
		catch(IOException ioe) {}

		Toolkit.writeRecord(RS_NAME_IPHONE_MAP, bytestream.toByteArray());
	}
	/**
	 * Reads only the first int, into map 0. All other maps are left unchanged.
	 */
	public static void loadCurrentLevelOld()
	{
		byte[] savedData = Toolkit.readRecord(RS_NAME_IPHONE_MAP);

		try
		{
			if (savedData != null)
			{
				ByteArrayInputStream bytestream = new ByteArrayInputStream(savedData);
				DataInputStream stream = new DataInputStream(bytestream);

				System.out.println ( "D call" );
				smMaps[0].setCurrentLevel(stream.readInt());
				
			}
		}
		catch(IOException ioe) {}
	}
	public static int getFirstLevel(int map)	{ return smMaps[map].getFirstLevel(); }
	public static int getLastLevel(int map)		{ return smMaps[map].getLastLevel(); }

	public static int getTotalMedals() { return smMaps[smCurrentMap].getTotalMedals(); }
	
	
	
	public static void	updateMedalsAfterLoading()
	{
		for ( int i=0; i < TOTAL_GATES; ++i )
		{
			smMaps[i].updateMedalsAfterLoading();
		}
	}
	public static void doDraw(Graphics g) { smMaps[smCurrentMap].doDraw(g); }
	/**
	 * Returns whatever code the current map's own logicUpdate produces.
	 */
	public static int logicUpdate(int timeElapsed) { return smMaps[smCurrentMap].logicUpdate(timeElapsed); }
	public static void pointerEventOccurred(int x, int y, int eventType) { smMaps[smCurrentMap].pointerEventOccurred(x, y, eventType); }
	
	public static void updateForCheat()
	{
		for ( int i=0; i < TOTAL_GATES; ++i )
		{
			smMaps[i].updateForCheat();
		}
	}
	
	// other
	public static int getLoadingCount()	{ return smMaps[smCurrentMap].getLoadingCount(); }
	public static void startGhostRace() { smMaps[smCurrentMap].startGhostRace(); }
	public static void startTrack() { smMaps[smCurrentMap].startTrack(); }
	public static void lockScreen(boolean lock) { smMaps[smCurrentMap].lockScreen(lock); }
	public static void updateTexts() { smMaps[smCurrentMap].updateTexts(); }
	public static void load(int taskStep) { smMaps[smCurrentMap].load(taskStep); }
	
}
