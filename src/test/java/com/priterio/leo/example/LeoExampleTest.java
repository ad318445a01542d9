package com.priterio.leo.example;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.priterio.leo.R;

import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.PocketStorage;
import com.priterio.leo.core.data.ResultInfo;
import com.priterio.leo.core.ui.DashboardView;
import com.priterio.leo.core.ui.WelcomeDialog;

import gameserver.GameServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the tests that start leo as a game does, from the README's example, on the stand-in
 * game server. PAManagerCore and the screens' statics outlive a test in Robolectric's sandbox:
 * each test starts with no session, on a device of its own (so its guest is its own).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LeoExampleTest {

	/** The example's game: the test app's package, registered on the server. */
	protected static final String GAME = "com.talriro.rollnyfullpa";

	private static int devices;

	protected PAManagerCore core;
	protected LeoHostActivity host;
	protected PAMainActivity leo;
	private ActivityController<PAMainActivity> leoController;

	@Before
	public void aFreshDevice() throws Exception {
		// before leo's classes load: PAConfig reads leo.server once
		GameServer.start();
		GameServer.registerGame(GAME, GAME, "Roll NY Full");
		GameServer.clearMiniGames();
		core = PAManagerCore.getInstance();
		// the cached dashboard is the last test's player's
		if (core.cacheManager != null)
			core.cacheManager.clear();
		core.appContext = null;
		core.accountData = null;
		core.publicData = null;
		core.gameInfo = null;
		core.adverGameData = null;
		core.isAdverGameEnabled = false;
		core.dialogView = null;
		core.gameType = "";
		core.isStartPocketArenaGame = false;
		core.resetChallenge();
		DashboardView.isFirstLoad = false;
		DashboardView.isRefreshing = false;
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(getClass().getSimpleName() + "-" + ++devices);
	}

	/**
	 * A mini-game a test offered is taken off again, for the tests that follow (pyxis's too), and
	 * leo is paused and closed, as when the player leaves (its screens' timers stop).
	 */
	@After
	public void noMiniGameLeft() {
		GameServer.clearMiniGames();
		if (leoController != null && !leo.isFinishing())
			leoController.pause().stop().destroy();
		DashboardView.cancelRefreshTimer();
	}

	/** A player signed up on the server from a device of its own. */
	protected static ResultInfo player(String device) {
		return PocketArenaApi.createAccount(GAME, "", "android", device, "1", "en", "", "", "480",
				"800", "", "", "", "");
	}

	/** Makes two players friends through the server's requests (a asks, b accepts). */
	protected static void befriend(ResultInfo a, ResultInfo b) throws Exception {
		PocketArenaApi.manageFriend("request", a.getUserId(), a.getToken(), b.getUserId());
		PocketArenaApi.acceptFriend(b.getUserId(), b.getToken(), a.getUserId());
	}

	/** The device remembers this account, as after an earlier visit (whose welcome was accepted). */
	protected static void savedAccount(ResultInfo account) {
		new PocketStorage(RuntimeEnvironment.getApplication()).saveAccount(account);
		new PocketStorage(RuntimeEnvironment.getApplication()).saveWelcomeStatus();
	}

	/** The example's game opens leo; returns once leo shows its first screen (the dashboard). */
	protected PAMainActivity openExample() {
		host = Robolectric.buildActivity(LeoHostActivity.class).setup().get();
		Intent started = shadowOf(host).getNextStartedActivity();
		leoController = Robolectric.buildActivity(PAMainActivity.class, started).setup();
		leo = leoController.get();
		waitUntil(() -> leo.getScreenType() == 1);
		return leo;
	}

	/** A new player accepts leo's welcome (its terms), after which the dashboard loads. */
	protected void acceptWelcome() {
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof WelcomeDialog && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.pa_welcome_ok).performClick();
		waitUntil(() -> ((TextView) core.dialogView.findViewById(R.id.pa_text_user_name)).getText().length() > 0);
	}

	/** Whether leo has handed the player back to the example's game. */
	protected boolean backInGame() {
		return host.backInGame;
	}

	/** The message of the dialog leo showed last when that is its CustomAlertDialog, else "". */
	protected static String dialogMessage() {
		Dialog shown = ShadowDialog.getLatestDialog();
		TextView message = shown == null ? null : (TextView) shown.findViewById(R.id.dialog_msg);
		return message == null ? "" : message.getText().toString();
	}

	/** Types into a screen's text field, as the player does. */
	protected static void type(View screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	/** Runs the main looper while the request threads work, until the condition holds (10 s at most). */
	protected static void waitUntil(BooleanSupplier condition) {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("waited 10 s", condition.getAsBoolean());
	}
}
