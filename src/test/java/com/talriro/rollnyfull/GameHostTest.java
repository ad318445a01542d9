package com.talriro.rollnyfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.view.KeyEvent;

import com.priterio.pyxis.ui.PAMainActivity;
import com.talriro.rollnycommon.Game.GameDriver;
import com.talriro.rollnycommon.Game.MenusWindowsManager;
import com.talriro.rollnycommon.Game.SoundsPlayer;
import com.talriro.rollnyfullpa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;

/**
 * What the game does with its Android host: the Pocket Arena button, the back key and the exit
 * dialog, the Wi-Fi prompt.
 */
@RunWith(GameTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class GameHostTest {

	private static final int OPTIONS = 1001;
	private static final int PLAY = 1043;
	private static final int CHALLENGE = 1044;
	private static final int WIFI_TURN_ON = 1078;

	@Test
	public void pocketArenaButtonOpensThePlatform() {
		GameDriver game = new GameDriver();
		assertTrue(game.toMainMenu());
		RollNYFullActivity.paView.performClick();
		ShadowActivity.IntentForResult started = shadowOf(game.activity).getNextStartedActivityForResult();
		assertEquals(100, started.requestCode);
		assertEquals(PAMainActivity.class.getName(), started.intent.getComponent().getClassName());
		game.controller.pause().stop().destroy();
	}

	@Test
	public void backLeavesAMenuAndAtTheMainMenuAsksToExit() {
		GameDriver game = new GameDriver();
		assertTrue(game.toMainMenu());
		game.tapEvent(OPTIONS);
		assertFalse(MenusWindowsManager.isMainMenu());
		game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.frames(2);
		assertTrue(MenusWindowsManager.isMainMenu());
		assertEquals(null, ShadowDialog.getLatestDialog());

		game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.frames(1);
		Dialog exit = ShadowDialog.getLatestDialog();
		assertNotNull(exit);
		assertTrue(exit.isShowing());
		exit.findViewById(R.id.RequestConfirmation_Acceptbutton).performClick();
		game.frames(2);
		assertTrue(game.activity.isFinishing());
		game.controller.pause().stop().destroy();
	}

	@Test
	public void challengeWithoutWifiOffersToTurnItOn() {
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(false);
		GameDriver game = new GameDriver();
		assertTrue(game.toMainMenu());
		game.tapEvent(PLAY);
		game.tapEvent(CHALLENGE);
		assertEquals(null, shadowOf(game.activity).getNextStartedActivityForResult());
		assertEquals("Turn On WiFi", GameDriver.texts(GameDriver.root()).get(0));
		game.tapEvent(WIFI_TURN_ON);
		assertTrue(wifi.isWifiEnabled());
		assertEquals(null, GameDriver.find(GameDriver.root(), WIFI_TURN_ON));
		game.controller.pause().stop().destroy();
	}

	@Test
	public void pauseReleasesTheSoundsAndHoldsTheGameUntilResume() throws Exception {
		File cache = RuntimeEnvironment.getApplication().getCacheDir();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(cache, "sound255.wav").getPath()),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		GameDriver game = new GameDriver();
		assertTrue(game.toMainMenu());
		MediaPlayer menuMusic = music();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(menuMusic).getState());

		game.tapEvent(OPTIONS);
		game.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.controller.pause();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(menuMusic).getState());
		assertEquals(null, music());
		game.frames(30);
		assertFalse(MenusWindowsManager.isMainMenu());

		game.controller.resume();
		game.frames(2);
		assertTrue(MenusWindowsManager.isMainMenu());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music()).getState());
		game.controller.pause().stop().destroy();
	}

	private static MediaPlayer music() throws ReflectiveOperationException {
		Field player = SoundsPlayer.class.getDeclaredField("mMusicPlayer");
		player.setAccessible(true);
		return (MediaPlayer) player.get(SoundsPlayer.getInstance());
	}
}
