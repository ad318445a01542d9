package com.talriro.rollnyfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talriro.rollnycommon.Game.DCLoop3D;
import com.talriro.rollnycommon.Game.GameDriver;
import com.talriro.rollnycommon.Game.MenusWindowsManager;
import com.talriro.rollnycommon.Game.ResourceManager;
import com.talriro.rollnycommon.Game.SoundsPlayer;
import com.talriro.rollnycommon.Game.Toolkit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The main menu's Options: the settings (music, sound effects, language, reset of the progress),
 * the instructions and the about box, all by touches on the game surface.
 */
@RunWith(GameTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class GameMenusTest {

	// The menus' window events (MenusWindowsManager)
	private static final int OPTIONS = 1001;
	private static final int SETTINGS = 1002;
	private static final int INSTRUCTIONS = 1003;
	private static final int RETURN_TO_OPTIONS = 1006;
	private static final int MUSIC = 1007;
	private static final int SOUND = 1008;
	private static final int RESET = 1009;
	private static final int LANGUAGE = 1010;
	private static final int RESET_YES = 1012;
	private static final int RESET_NO = 1013;
	private static final int ABOUT = 1042;
	private static final int PLAY = 1043;
	private static final int CHALLENGE = 1044;
	private static final int FRENCH = 2001;

	private GameDriver toSettings() {
		GameDriver game = new GameDriver();
		assertTrue(game.toMainMenu());
		game.tapEvent(OPTIONS);
		game.tapEvent(SETTINGS);
		assertTrue(MenusWindowsManager.isSettingsMenu());
		return game;
	}

	private static void quit(GameDriver game) {
		game.controller.pause().stop().destroy();
	}

	@Test
	public void musicAndSoundSwitchesAreSavedAndRestored() {
		GameDriver game = toSettings();
		game.tapEvent(MUSIC);
		game.tapEvent(SOUND);
		assertEquals("Music Off", GameDriver.text(GameDriver.find(GameDriver.root(), MUSIC)));
		assertEquals("Sound effects Off", GameDriver.text(GameDriver.find(GameDriver.root(), SOUND)));
		assertTrue(!SoundsPlayer.getInstance().getMusicEnabled() && !SoundsPlayer.getInstance().getSoundsEnabled());
		quit(game);

		// a new start begins with both on, until the saved settings are read
		SoundsPlayer.getInstance().setMusicEnabled(true);
		SoundsPlayer.getInstance().setSoundsEnabled(true);
		game = toSettings();
		assertTrue(!SoundsPlayer.getInstance().getMusicEnabled() && !SoundsPlayer.getInstance().getSoundsEnabled());
		assertEquals("Music Off", GameDriver.text(GameDriver.find(GameDriver.root(), MUSIC)));
		game.tapEvent(MUSIC);
		assertTrue(SoundsPlayer.getInstance().getMusicEnabled());
		assertEquals("Music On", GameDriver.text(GameDriver.find(GameDriver.root(), MUSIC)));
		quit(game);
	}

	@Test
	public void languageSwitchesEveryTextAndLocalizedSprite() {
		GameDriver game = toSettings();
		String playText = Toolkit.getText(4);
		game.tapEvent(LANGUAGE);
		game.tapEvent(FRENCH);
		assertTrue(MenusWindowsManager.isMainMenu());
		assertEquals("fr", Toolkit.getSelectedLanguageCode());
		assertEquals("Fran\u00e7ais", Toolkit.getText(0));
		assertSame(ResourceManager.getAnimation(131), ResourceManager.getLocalizedAnimation(99));
		game.frames(15);
		game.tapEvent(PLAY);
		assertEquals(DCLoop3D.textChallenge[1][0], GameDriver.text(GameDriver.find(GameDriver.root(), CHALLENGE)));
		quit(game);

		game = new GameDriver();
		assertTrue(game.toMainMenu());
		assertEquals("fr", Toolkit.getSelectedLanguageCode());
		assertSame(ResourceManager.getAnimation(131), ResourceManager.getLocalizedAnimation(99));
		assertEquals(playText, Toolkit.getText(4));
		quit(game);
	}

	@Test
	public void resetOfTheProgressAsksFirst() {
		GameDriver game = toSettings();
		DCLoop3D.smIPhoneUnlockedTracksCount[0] = 7;
		DCLoop3D.smIPhoneTrackScores[3] = 1234;
		DCLoop3D.saveSettingsForIPhone();

		game.tapEvent(RESET);
		game.tapEvent(RESET_NO);
		assertTrue(MenusWindowsManager.isSettingsMenu());
		assertEquals(7, DCLoop3D.smIPhoneUnlockedTracksCount[0]);

		game.tapEvent(RESET);
		game.tapEvent(RESET_YES);
		assertTrue(MenusWindowsManager.isSettingsMenu());
		assertEquals(1, DCLoop3D.smIPhoneUnlockedTracksCount[0]);
		assertEquals(-1, DCLoop3D.smIPhoneTrackScores[3]);
		quit(game);

		DCLoop3D.smIPhoneUnlockedTracksCount[0] = 7;
		game = new GameDriver();
		assertTrue(game.toMainMenu());
		assertEquals(1, DCLoop3D.smIPhoneUnlockedTracksCount[0]);
		quit(game);
	}

	@Test
	public void instructionsAndAboutShowTheirTextsAndTheVersion() throws Exception {
		GameDriver game = new GameDriver();
		assertTrue(game.toMainMenu());
		game.tapEvent(OPTIONS);
		game.tapEvent(INSTRUCTIONS);
		String instructions = String.join("|", GameDriver.texts(GameDriver.root()));
		assertTrue(instructions, instructions.startsWith(Toolkit.getText(35) + "|" + Toolkit.getText(37)));
		game.tapEvent(RETURN_TO_OPTIONS);
		game.tapEvent(ABOUT);
		String about = String.join("|", GameDriver.texts(GameDriver.root()));
		String version = game.activity.getPackageManager().getPackageInfo(game.activity.getPackageName(), 0).versionName;
		assertTrue(about, about.contains("Version " + version));
		assertNotEquals(instructions, about);
		quit(game);
	}
}
