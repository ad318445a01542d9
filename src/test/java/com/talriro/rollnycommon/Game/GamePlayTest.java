package com.talriro.rollnycommon.Game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.talriro.rollnyfull.GameTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The career's rides, played from the launcher activity: the map, the ride on the level's track
 * with the lever, the finish and its debriefing and progress (the next track, the gate, the
 * diploma), the crash box, the race against the level's ghost, the pause box and the cheat keys.
 */
@RunWith(GameTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class GamePlayTest {

	// DCLoop3D's game states
	private static final int GS_MENU = 0;
	private static final int GS_PLAY = 2;
	private static final int GS_MAP = 11;
	private static final int GS_PAUSE = 12;
	private static final int GS_DEBRIEFING = 13;
	private static final int GS_CRASH_BOX = 14;
	private static final int GS_MAP_SELECTION = 22;
	// the menus' window events (MenusWindowsManager)
	private static final int CAREER = 1000;
	private static final int MUSIC = 1007;
	private static final int SOUND = 1008;
	private static final int PAUSE_CONTINUE = 1017;
	private static final int PAUSE_EXIT = 1018;
	private static final int EXIT_YES = 1019;
	private static final int CRASH_RESTART_YES = 1023;
	private static final int CRASH_RESTART_NO = 1024;
	private static final int TUTORIAL_OK = 1025;
	private static final int PAUSE_RESTART = 1029;
	private static final int PLAY = 1043;

	/** Main menu, Play, Career, then the map of the map selection's button. */
	private static GameDriver toMap(int map) {
		GameDriver game = new GameDriver();
		assertTrue(game.toMainMenu());
		return toMap(game, map);
	}

	private static GameDriver toMap(GameDriver game, int map) {
		game.tapEvent(PLAY);
		game.tapEvent(CAREER);
		assertTrue(game.runUntil(() -> DCLoop3D.getGameState() == GS_MAP_SELECTION, 100));
		MapSelectionBar bar = (MapSelectionBar) GameDriver.get(MapSelectionScreen.class, null, "sm_bar");
		float[] buttonsX = (float[]) GameDriver.get(MapSelectionBar.class, bar, "m_allLevelButtonsX");
		int y = (Integer) GameDriver.get(MapSelectionBar.class, bar, "m_y");
		int height = (Integer) GameDriver.get(MapSelectionBar.class, bar, "m_height");
		int width = (Integer) GameDriver.get(MapSelectionBar.class, bar, "m_buttonCollisionW");
		game.tap((int) buttonsX[map] + width / 2, y + height / 2);
		assertTrue(game.runUntil(() -> DCLoop3D.getGameState() == GS_MAP, 100));
		game.frames(20);
		return game;
	}

	/**
	 * Drags the map until the level's pin is well on the screen, taps the pin and waits for its card. A card
	 * shown over the pin is first closed with a tap on the bare map.
	 */
	private static void tapPin(GameDriver game, int level) {
		int[] pinsX = (int[]) GameDriver.get(MapScreen.class, null, "smCollisionBoxesX");
		int[] pinsY = (int[]) GameDriver.get(MapScreen.class, null, "smCollisionBoxesY");
		int x;
		while ((x = (Integer) GameDriver.get(MapScreen.class, null, "smMapOffsetX") + pinsX[level]) > 340 || x < 40) {
			int to = x > 340 ? 40 : 440;
			game.touch(MotionEvent.ACTION_DOWN, 240, 20);
			game.touch(MotionEvent.ACTION_MOVE, to, 20);
			game.touch(MotionEvent.ACTION_UP, to, 20);
			game.frames(2);
		}
		int offsetX = (Integer) GameDriver.get(MapScreen.class, null, "smMapOffsetX");
		int offsetY = (Integer) GameDriver.get(MapScreen.class, null, "smMapOffsetY");
		MapTrackCard card = (MapTrackCard) GameDriver.get(MapScreen.class, null, "smCard");
		MenusSimpleButton back = (MenusSimpleButton) GameDriver.get(MapScreen.class, null, "sm_backButton");
		if (card.isVisible() && card.isInCollisionArea(x, offsetY + pinsY[level])) {
			bare: for (int y = 300; y > 40; y -= 20) {
				for (int bx = 20; bx < 460; bx += 20) {
					boolean nearPin = false;
					for (int i = 0; i < pinsX.length; i++) {
						nearPin |= Math.hypot(bx - offsetX - pinsX[i], y - offsetY - pinsY[i]) < 40;
					}
					if (!nearPin && !card.isInCollisionArea(bx, y) && !back.isInCollisionArea(bx, y)) {
						game.tap(bx, y);
						break bare;
					}
				}
			}
			assertTrue(game.runUntil(() -> !card.isVisible(), 100));
		}
		game.tap(x, offsetY + pinsY[level]);
		assertEquals(level, MapScreenManager.getSelectedLevel());
		assertTrue(game.runUntil(() -> MapScreen.isNormalState(), 100));
		game.frames(20);
	}

	/** Taps the track card's play button (or its race button) of the selected level. */
	private static void tapCard(GameDriver game, boolean race) {
		MapTrackCard card = (MapTrackCard) GameDriver.get(MapScreen.class, null, "smCard");
		assertTrue(card.isVisible());
		String button = race ? "mPlayRaceTrackCollision" : "mPlayTrackCollision";
		int x = card.getTargetPinPostionX() + (Integer) GameDriver.get(MapTrackCard.class, card, button + "X");
		int y = card.getTargetPinPostionY() + (Integer) GameDriver.get(MapTrackCard.class, card, button + "Y");
		int w = (Integer) GameDriver.get(MapTrackCard.class, card, button + "W");
		int h = (Integer) GameDriver.get(MapTrackCard.class, card, button + "H");
		assertTrue("on the screen", x >= 0 && x + w <= 480 && y >= 0 && y + h <= 320);
		game.tap(x + w / 2, y + h / 2);
	}

	/** From the map: the card's button, the loading, and the countdown's tutorial box, if any. */
	private static void startRide(GameDriver game, boolean race) {
		tapCard(game, race);
		assertTrue(game.runUntil(() -> DCLoop3D.getGameState() == GS_PLAY, 200));
		game.frames(2);
		if (MenusWindowsManager.isTextBoxShown()) {
			game.frames(20);
			game.tapEvent(TUTORIAL_OK);
		}
	}

	/** Puts a finger on the lever and turns it to the given percent: 0 up, 100 a quarter turn right. */
	private static void holdLever(GameDriver game, int percent) {
		double angle = percent * Math.PI / 200;
		int x = 50 + (int) Math.round(60 * Math.sin(angle));
		int y = 270 - (int) Math.round(60 * Math.cos(angle));
		game.touch(MotionEvent.ACTION_DOWN, x, y);
		game.touch(MotionEvent.ACTION_MOVE, x, y);
		game.frames(1);
	}

	/** Rides on, answering the tutorial boxes, until the condition holds. */
	private static boolean rideUntil(GameDriver game, java.util.function.BooleanSupplier condition) {
		for (int i = 0; i < 4000; i++) {
			if (condition.getAsBoolean()) {
				return true;
			}
			if (MenusWindowsManager.isTextBoxShown() && GameDriver.find(GameDriver.root(), TUTORIAL_OK) != null) {
				game.tapEvent(TUTORIAL_OK);
			}
			game.frames(1);
		}
		return false;
	}

	/** Rides the selected level's track with the lever held at the percent, to the debriefing's card, shown whole. */
	private static void ride(GameDriver game, int lever) {
		startRide(game, false);
		holdLever(game, lever);
		assertTrue(rideUntil(game, () -> DCLoop3D.getGameState() == GS_DEBRIEFING));
		// the finger leaves the lever: the card shows whole
		game.touch(MotionEvent.ACTION_UP, 240, 160);
		game.frames(1);
	}

	/** From the debriefing back to the map, through its news (unlocks, medals, gates) and their tutorials, till it rests. */
	private static void backToMap(GameDriver game) {
		game.tap(240, 160);
		assertTrue(game.runUntil(() -> DCLoop3D.getGameState() == GS_MAP, 100));
		for (int frame = 0, resting = 0; resting < 30; frame++, game.frames(1)) {
			assertTrue("the map comes to rest", frame < 1000);
			int state = (Integer) GameDriver.get(MapScreen.class, null, "smCurrentScreenState");
			if (state == MapScreenManager.STATE_SHOWING_NEW_RACE_TUTORIAL || state == MapScreenManager.STATE_SHOWING_GATE_TUTORIAL) {
				game.frames(20);
				game.tapEvent((MenusComponent) GameDriver.get(MapScreen.class, null, "smTouchHereTutorial"), 0);
			}
			resting = MapScreen.isNormalState() ? resting + 1 : 0;
		}
	}

	private static void quit(GameDriver game) {
		game.controller.pause().stop().destroy();
	}

	@Test
	public void careerRideDrivesTheTrainOverTheLevelsHolesAndBreakablePart() {
		GameDriver game = toMap(0);
		assertEquals(0, MapScreenManager.getSelectedLevel());
		startRide(game, false);
		// level 0 of the levels file: a jump over a hole with its warning sign, then a breakable part with its sign
		int hole = ((Integer) TrackModel.warningSigns.elementAt(0)).intValue();
		int breakable = ((Integer) TrackModel.breakSigns.elementAt(0)).intValue();
		assertTrue(TrackModel.isHole(hole) && !TrackModel.isHole(hole - 1));
		assertTrue(TrackModel.isBreakable(breakable) && hole < breakable && breakable < TrackModel.sm_trackEndSegmentIdx);

		holdLever(game, 100);
		assertTrue(rideUntil(game, () -> GameEngine.isPlayerPlaying()));
		game.frames(1);
		assertTrue("the last cart rides just behind the first", GameEngine.sm_train.m_carts[0].m_segmentIdx
				- GameEngine.sm_train.m_carts[1].m_segmentIdx <= 1);
		assertEquals(100, DCLoop3D.smAccelerating);
		assertTrue(rideUntil(game, () -> GameEngine.sm_train.m_carts[0].m_segmentIdx >= hole - 10));
		game.frames(10);
		assertTrue("the jump warning shows", (Integer) GameDriver.get(GameEngine.class, null, "smWarningSignTimer") > 0);
		assertTrue(GameEngine.sm_train.m_speed > 20000);

		assertTrue(rideUntil(game, () -> GameEngine.sm_train.m_carts[0].m_segmentIdx == hole + 1));
		assertTrue("over the hole in the air", GameEngine.sm_train.m_carts[0].m_onAirCart);
		assertTrue(rideUntil(game, () -> TrackModel.breakableTimers[0] >= 0));
		assertTrue("the break sign shows", (Integer) GameDriver.get(GameEngine.class, null, "smBrokenTrackWarningSignTimer") > 0);
		assertTrue(rideUntil(game, () -> GameEngine.sm_train.m_carts[0].m_segmentIdx > breakable));
		assertFalse(GameEngine.sm_train.hasFailed());
		assertEquals(2, GameEngine.sm_train.m_carCnt);
		assertTrue(GameEngine.getScore() > 0);
		assertTrue("a star of the fun meter", GameEngine.smFunBarStarTimers[0] > 0);
		quit(game);
	}

	@Test
	public void aFullLeverRideEarnsTheTracksThreeMedalsAndASlowerRideFewer() {
		GameDriver game = toMap(0);
		int par = Tuner.TRACK_PAR_SCORES[0][0];
		ride(game, 80);
		assertTrue(GameEngine.getScore() < par);
		assertEquals(2, DebriefingScreenNew.getShownMedals());
		backToMap(game);
		tapPin(game, 0);
		ride(game, 100);
		assertTrue(GameEngine.getScore() >= par);
		assertEquals(3, DebriefingScreenNew.getShownMedals());
		assertEquals(3, MapScreenManager.getTotalTrackMedals(0, DCLoop3D.smIPhoneTrackScores[0], false));
		quit(game);
	}

	@Test
	public void finishShowsTheDebriefingAndTheProgressIsSavedForTheNextStart() {
		GameDriver game = toMap(0);
		startRide(game, false);
		holdLever(game, 100);
		assertTrue(rideUntil(game, () -> DCLoop3D.getGameState() == GS_DEBRIEFING));
		int score = DCLoop3D.smIPhoneTrackScores[0];
		assertTrue(score > 0);
		assertEquals(score, GameEngine.getScore());
		assertEquals(2, DCLoop3D.smIPhoneUnlockedTracksCount[0]);
		// the finger leaves the lever: the card shows whole
		game.touch(MotionEvent.ACTION_UP, 240, 160);
		game.frames(1);
		assertEquals(MapScreenManager.getTotalTrackMedals(0, score, false), DebriefingScreenNew.getShownMedals());
		assertTrue(DebriefingScreenNew.getShownMedals() > 0);
		assertTrue(DebriefingScreenNew.showsHighscore());

		game.tap(240, 160);
		assertTrue(game.runUntil(() -> DCLoop3D.getGameState() == GS_MAP, 100));
		assertTrue("a first ride of level 0 tells of the race", game.runUntil(() -> (Integer) GameDriver.get(MapScreen.class, null, "smCurrentScreenState") == MapScreenManager.STATE_SHOWING_NEW_RACE_TUTORIAL, 100));
		game.tapEvent((MenusComponent) GameDriver.get(MapScreen.class, null, "smTouchHereTutorial"), 0);
		assertTrue("the next level is selected once it is shown unlocked",
				game.runUntil(() -> MapScreenManager.getSelectedLevel() == 1 && MapScreen.isNormalState(), 300));
		quit(game);

		// what the next start reads back, not what this one leaves behind
		DCLoop3D.smIPhoneTrackScores[0] = -1;
		game = toMap(0);
		assertEquals(score, DCLoop3D.smIPhoneTrackScores[0]);
		assertEquals(2, DCLoop3D.smIPhoneUnlockedTracksCount[0]);
		assertEquals(1, MapScreenManager.getSelectedLevel());
		for (String record : new String[] { "career", "iPhoneCareer", "iPhoneV2", "iPhoneMap" }) {
			assertNotNull(record, Toolkit.readRecord(record));
		}
		quit(game);
	}

	@Test
	public void aTapOnTheMapsNewsSkipsThemAndSelectsTheTrackTheyUnlocked() {
		GameDriver game = toMap(0);
		ride(game, 100);
		game.tap(240, 160);
		assertTrue(game.runUntil(() -> DCLoop3D.getGameState() == GS_MAP
				&& (Integer) GameDriver.get(MapScreen.class, null, "smCurrentScreenState") == MapScreenManager.STATE_SHOWING_UPDATE, 100));
		game.touch(MotionEvent.ACTION_DOWN, 240, 20);
		game.frames(1);
		assertTrue(MapScreen.isNormalState());
		assertEquals(1, MapScreenManager.getSelectedLevel());
		quit(game);
	}

	@Test
	public void aTrainTooSlowForTheJumpFallsIntoTheHoleAndTheCrashBoxRestartsOrLeaves() {
		// Central Park's first level
		GameDriver game = toMap(1);
		assertEquals(43, MapScreenManager.getSelectedLevel());
		startRide(game, false);
		int hole = ((Integer) TrackModel.warningSigns.elementAt(0)).intValue();
		// the lever left where the ride starts: half way
		assertTrue(rideUntil(game, () -> DCLoop3D.getGameState() == GS_CRASH_BOX));
		assertEquals(50, DCLoop3D.smAccelerating);
		assertTrue(GameEngine.getFullCrash());
		int crash = GameEngine.sm_train.m_carts[0].m_segmentIdx;
		assertTrue(crash >= hole && TrackModel.isHole(crash));
		assertEquals(Toolkit.getText(67), GameDriver.texts(GameDriver.root()).get(0));
		assertEquals(-1, DCLoop3D.smIPhoneTrackScores[43]);

		game.frames(20);
		game.tapEvent(CRASH_RESTART_YES);
		assertEquals(GS_PLAY, DCLoop3D.getGameState());
		assertEquals(GameEngine.GAME_ENGINE_STATE_COUNTDOWN, GameEngine.sm_gameEngineState);
		assertEquals(5, GameEngine.sm_train.m_carts[0].m_segmentIdx);
		assertFalse(GameEngine.sm_train.hasFailed());
		assertTrue("the warning of the last crash", rideUntil(game, () -> GameEngine.isWarningSignShown()));
		assertTrue(GameEngine.sm_train.m_carts[0].m_segmentIdx > crash - 45);

		assertTrue(rideUntil(game, () -> DCLoop3D.getGameState() == GS_CRASH_BOX));
		game.frames(20);
		game.tapEvent(CRASH_RESTART_NO);
		assertTrue(game.runUntil(() -> DCLoop3D.getGameState() == GS_MAP_SELECTION, 100));
		quit(game);
	}

	/** Rides the level's race with the lever held at the percent, to the debriefing's card, shown whole. */
	private static void race(GameDriver game, int lever) {
		startRide(game, true);
		assertTrue(GameEngine.isGhostRace());
		assertTrue(GameEngine.sm_ghostTrain.isGhost());
		assertArrayEquals("the level's ghost recording", Toolkit.getResourceBytes(85 + MapScreenManager.getSelectedLevel()),
				GameEngine.m_GhostDataBuffer);
		holdLever(game, lever);
		assertTrue(rideUntil(game, () -> DCLoop3D.getGameState() == GS_DEBRIEFING));
		for (Train train : new Train[] { GameEngine.sm_train, GameEngine.sm_ghostTrain }) {
			for (int time : train.mCheckPointTimes) {
				assertTrue("a time at each checkpoint", time > 0);
			}
		}
		// the finger leaves the lever: the card shows whole
		game.touch(MotionEvent.ACTION_UP, 240, 160);
		game.frames(1);
	}

	@Test
	public void theRaceOfARiddenTrackRunsAgainstTheLevelsGhostAndKeepsAWonRacesScore() {
		GameDriver game = new GameDriver();
		assertTrue(game.toMainMenu());
		DCLoop3D.smIPhoneTrackScores[0] = 1000;
		DCLoop3D.saveSettingsForIPhone();
		quit(game);
		game = toMap(0);
		race(game, 100);
		assertTrue(GameEngine.didPlayerWinGhostRace());
		int ahead = GameEngine.getRacePlayerTotalTime(true) - GameEngine.getRacePlayerTotalTime(false);
		assertTrue(ahead > 0);
		assertEquals(89, DebriefingScreenNew.getHeadline());
		assertTrue(DebriefingScreenNew.showsHighscore());
		assertEquals(ahead, DCLoop3D.smIPhoneRaceTrackScores[0]);
		assertTrue(DCLoop3D.smIPhoneGhostLevelsBeaten[0]);
		assertEquals("the ride's own score stays", 1000, DCLoop3D.smIPhoneTrackScores[0]);

		game.tap(240, 160);
		assertTrue(game.runUntil(() -> DCLoop3D.getGameState() == GS_MAP && MapScreen.isNormalState(), 300));
		race(game, 90);
		assertFalse(GameEngine.didPlayerWinGhostRace());
		assertEquals(87, DebriefingScreenNew.getHeadline());
		assertFalse(DebriefingScreenNew.showsHighscore());
		assertEquals(ahead, DCLoop3D.smIPhoneRaceTrackScores[0]);
		quit(game);

		game = new GameDriver();
		assertTrue(game.toMainMenu());
		assertEquals(ahead, DCLoop3D.smIPhoneRaceTrackScores[0]);
		quit(game);
	}

	/** The pause box is open over the frozen ride. */
	private static void assertPaused(GameDriver game) {
		assertEquals(GS_PAUSE, DCLoop3D.getGameState());
		int segment = GameEngine.sm_train.m_carts[0].m_segmentIdx;
		int speed = GameEngine.sm_train.m_speed;
		game.frames(20);
		assertEquals(segment, GameEngine.sm_train.m_carts[0].m_segmentIdx);
		assertEquals(speed, GameEngine.sm_train.m_speed);
		assertNotNull(GameDriver.find(GameDriver.root(), PAUSE_CONTINUE));
	}

	@Test
	public void theTopLeftCornerBackAndLeavingTheAppPauseTheRide() {
		GameDriver game = toMap(0);
		startRide(game, false);
		assertTrue(rideUntil(game, () -> GameEngine.sm_train.m_carts[0].m_segmentIdx > 10));
		game.tap(30, 30);
		assertPaused(game);
		game.tapEvent(PAUSE_CONTINUE);
		assertEquals(GS_PLAY, DCLoop3D.getGameState());
		int segment = GameEngine.sm_train.m_carts[0].m_segmentIdx;
		assertTrue(rideUntil(game, () -> GameEngine.sm_train.m_carts[0].m_segmentIdx > segment));

		game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.frames(2);
		assertPaused(game);
		game.tapEvent(MUSIC);
		game.tapEvent(SOUND);
		assertFalse(SoundsPlayer.getInstance().getMusicEnabled());
		assertFalse(SoundsPlayer.getInstance().getSoundsEnabled());
		assertEquals("Music Off", GameDriver.text(GameDriver.find(GameDriver.root(), MUSIC)));
		game.tapEvent(MUSIC);
		assertTrue(SoundsPlayer.getInstance().getMusicEnabled());
		game.tapEvent(PAUSE_RESTART);
		assertEquals(GS_PLAY, DCLoop3D.getGameState());
		assertEquals(5, GameEngine.sm_train.m_carts[0].m_segmentIdx);
		assertEquals(GameEngine.GAME_ENGINE_STATE_COUNTDOWN, GameEngine.sm_gameEngineState);

		assertTrue(rideUntil(game, () -> GameEngine.isPlayerPlaying()));
		game.controller.pause();
		game.controller.resume();
		game.frames(2);
		assertPaused(game);
		game.tapEvent(PAUSE_EXIT);
		game.tapEvent(EXIT_YES);
		assertTrue(game.runUntil(() -> DCLoop3D.getGameState() == GS_MENU && MenusWindowsManager.isMainMenu(), 100));
		quit(game);
	}

	@Test
	public void finishingCentralParksLastLevelForTheFirstTimeShowsTheAllLevelsDiploma() {
		GameDriver game = new GameDriver();
		assertTrue(game.toMainMenu());
		// the cheat unlocks every level
		game.key(KeyEvent.KEYCODE_9);
		toMap(game, 1);
		tapPin(game, 82);
		ride(game, 100);
		game.tap(240, 160);
		assertTrue(game.runUntil(() -> MapScreenManager.isShowingDiploma(), 500));
		assertEquals(Toolkit.getText(95), ((MenusTextField) GameDriver.get(Diploma.class, null, "smText")).getText());
		assertEquals(260, GameDriver.get(DCLoop3D.class, null, "mCurrentMusic"));
		// it fades in, then a tap closes it
		game.frames(40);
		game.tap(240, 160);
		assertTrue(game.runUntil(() -> MapScreen.isNormalState(), 10));
		assertFalse(MapScreenManager.isShowingDiploma());
		quit(game);
	}

	@Test
	public void cheatKeysUnlockEveryLevelBringTheDiplomaAndFinishALevel() {
		GameDriver game = new GameDriver();
		assertTrue(game.toMainMenu());
		game.key(KeyEvent.KEYCODE_9);
		assertEquals(43, DCLoop3D.smIPhoneUnlockedTracksCount[0]);
		assertEquals(40, DCLoop3D.smIPhoneUnlockedTracksCount[1]);
		assertEquals(43, GameDriver.get(MapScreen.class, MapScreenManager.getCurrentMap(), "smUnlockedLevelsCount"));
		game.key(KeyEvent.KEYCODE_8);
		assertEquals(43, DCLoop3D.smIPhoneUnlockedTracksCount[0]);

		toMap(game, 0);
		startRide(game, false);
		game.key(KeyEvent.KEYCODE_7);
		assertTrue(game.runUntil(() -> DCLoop3D.getGameState() == GS_MAP, 10));
		assertEquals(100, DCLoop3D.smIPhoneTrackScores[0]);
		assertTrue(game.runUntil(() -> (Integer) GameDriver.get(MapScreen.class, null, "smCurrentScreenState") == MapScreenManager.STATE_SHOWING_NEW_RACE_TUTORIAL, 100));
		game.tapEvent((MenusComponent) GameDriver.get(MapScreen.class, null, "smTouchHereTutorial"), 0);
		assertTrue(game.runUntil(() -> MapScreenManager.isShowingDiploma(), 100));
		quit(game);
	}

	@Test
	public void anHonestCareerAtFullLeverWithItsRacesWonOpensTheFirstGateAndTheTrackBehindIt() {
		GameDriver game = toMap(0);
		for (int level = 0; level < MapScreenManager.LEVELS_PER_SECTOR; level++) {
			tapPin(game, level);
			ride(game, 100);
			assertEquals(3, DebriefingScreenNew.getShownMedals());
			backToMap(game);
			assertEquals("the next track is unlocked and selected", level + 1, MapScreenManager.getSelectedLevel());
			tapPin(game, level);
			race(game, 100);
			assertTrue(GameEngine.didPlayerWinGhostRace());
			backToMap(game);
			assertEquals(level * 4 + 4, DCLoop3D.getTotalMedals(0));
			// the gate opens with the ride that takes the medals past thirty: the eighth (7 x 4 + 3)
			assertEquals(level < 7 ? 0 : 1, DCLoop3D.smIPhoneCurrentAvailableSector[0]);
		}
		assertEquals(14, DCLoop3D.smIPhoneUnlockedTracksCount[0]);
		tapPin(game, 13);
		assertTrue(((MapTrackCard) GameDriver.get(MapScreen.class, null, "smCard")).isVisible());
		quit(game);
	}

	@Test
	public void theRideThatBringsTheMapsMedalsToThirtyOpensTheGateAndTheTrackBehindIt() {
		GameDriver game = new GameDriver();
		assertTrue(game.toMainMenu());
		// 27 medals: tracks 1 to 9 at par (3 each); track 0 at full lever brings its 3
		for (int level = 1; level <= 9; level++) {
			DCLoop3D.smIPhoneTrackScores[level] = Tuner.TRACK_PAR_SCORES[0][level];
		}
		DCLoop3D.smIPhoneUnlockedTracksCount[0] = 13;
		DCLoop3D.saveSettingsForIPhone();
		quit(game);
		game = toMap(0);
		assertEquals(27, DCLoop3D.getTotalMedals(0));
		assertEquals(0, DCLoop3D.smIPhoneCurrentAvailableSector[0]);
		tapPin(game, 0);
		startRide(game, false);
		holdLever(game, 100);
		assertTrue(rideUntil(game, () -> DCLoop3D.getGameState() == GS_DEBRIEFING));
		assertEquals(30, DCLoop3D.getTotalMedals(0));
		assertEquals(1, DCLoop3D.smIPhoneCurrentAvailableSector[0]);
		assertEquals(14, DCLoop3D.smIPhoneUnlockedTracksCount[0]);
		quit(game);

		game = new GameDriver();
		assertTrue(game.toMainMenu());
		assertEquals(1, DCLoop3D.smIPhoneCurrentAvailableSector[0]);
		assertEquals(14, DCLoop3D.smIPhoneUnlockedTracksCount[0]);
		quit(game);
	}
}
