package com.priterio.leo.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.PocketStorage;
import com.priterio.leo.core.data.ResultInfo;
import com.priterio.leo.core.ui.DashboardView;

import gameserver.GameServer;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens leo as the README's example does, for a player made on the stand-in server through its
 * own sign-up request and saved as the game's signed-in player. PAManagerCore and the screens'
 * flags are one for the whole run, so each open starts them from a known state.
 */
public final class ExampleSession {

	public final LeoHostActivity host;
	public final PAMainActivity leo;
	public final ResultInfo me;

	private ExampleSession(LeoHostActivity host, PAMainActivity leo, ResultInfo me) {
		this.host = host;
		this.leo = leo;
		this.me = me;
	}

	/** A guest account for a device of its own (signup.php). */
	public static ResultInfo player(String device) throws Exception {
		GameServer.start();
		return PocketArenaApi.createAccount("com.talriro.rollnyfullpa", "", "android", device, "1", "en", "", "", "480",
				"800", "", "", "", "");
	}

	/** The example opened for this player: leo shows the dashboard. */
	public static ExampleSession open(ResultInfo me) throws Exception {
		GameServer.start();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		PAManagerCore core = PAManagerCore.getInstance();
		core.appContext = null;
		core.accountData = null;
		core.publicData = null;
		core.dialogView = null;
		core.gameInfo = null;
		core.adverGameData = null;
		core.isStartPocketArenaGame = false;
		core.resetChallenge();
		DashboardView.isFirstLoad = DashboardView.isRefreshing = DashboardView.isSyncing = false;
		new PocketStorage(RuntimeEnvironment.getApplication()).saveAccount(me);

		LeoHostActivity host = Robolectric.buildActivity(LeoHostActivity.class).setup().get();
		Intent started = shadowOf(host).getNextStartedActivity();
		PAMainActivity leo = Robolectric.buildActivity(PAMainActivity.class, started).setup().get();
		ExampleSession session = new ExampleSession(host, leo, me);
		waitUntil(() -> leo.getScreenType() == 1);
		assertEquals(me.getUserId(), core.publicData.getUserId());
		return session;
	}

	/** Runs the main looper, and lets the request threads answer, until the condition holds. */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Idles the main looper after the requests now on their way have answered. */
	public static void settle() throws InterruptedException {
		for (int i = 0; i < 8; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
