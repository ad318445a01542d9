package com.priterio.leo.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The example opens leo's PAMainActivity; with no saved account its start signs up a guest on
 * the server (the stand-in, through -Dleo.server) and shows the dashboard for that account.
 */
@RunWith(RobolectricTestRunner.class)
public class LeoStartTest {

	@Test
	public void theExampleOpensTheDashboardForANewGuest() throws Exception {
		GameServer.start();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		LeoHostActivity host = Robolectric.buildActivity(LeoHostActivity.class).setup().get();
		Intent started = shadowOf(host).getNextStartedActivity();
		assertEquals(PAMainActivity.class.getName(), started.getComponent().getClassName());

		PAMainActivity leo = Robolectric.buildActivity(PAMainActivity.class, started).setup().get();
		PAManagerCore core = PAManagerCore.getInstance();
		for (int i = 0; i < 100 && leo.getScreenType() != 1; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, leo.getScreenType());
		assertNotNull(core.publicData);
		assertTrue(core.accountData.getUserId().length() > 0);
		assertEquals(core.accountData.getUserId(), core.sessionManager.loadAccount().getUserId());
		assertNotNull(core.dialogView);
	}
}
