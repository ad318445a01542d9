package com.priterio.leo.example;

import com.priterio.leo.core.gcm.GcmPreferences;

import gameserver.GameServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The push id: the game's push registration (which its push receiver stores in GcmPreferences)
 * reaches the server for the player leo signs in.
 */
public class PushIdJobTest extends LeoExampleTest {

	@Test
	public void theNewPlayersPushIdReachesTheServer() {
		GcmPreferences.setRegistrationId(RuntimeEnvironment.getApplication(), "push-registration-7");
		openExample();
		waitUntil(() -> GameServer.log().contains("setPushId " + core.accountData.getUserId() + " login push-registration-7"));
	}
}
