package com.priterio.leo.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.priterio.leo.core.PAMainActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The example opens leo's PAMainActivity; its start (game info, then a guest account, as no
 * account is saved) reaches the server set by -Dleo.server. A server that answers nothing sends
 * the player back to the game.
 */
@RunWith(RobolectricTestRunner.class)
public class LeoStartTest {

	@Test
	public void startReachesTheServerAndAFailedStartReturnsToTheGame() throws Exception {
		final List<String> paths = Collections.synchronizedList(new ArrayList<String>());
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			paths.add(exchange.getRequestURI().getPath());
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		server.start();
		System.setProperty("leo.server", "http://127.0.0.1:" + server.getAddress().getPort());
		try {
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
			LeoHostActivity host = Robolectric.buildActivity(LeoHostActivity.class).setup().get();
			Intent started = shadowOf(host).getNextStartedActivity();
			assertEquals(PAMainActivity.class.getName(), started.getComponent().getClassName());

			Robolectric.buildActivity(PAMainActivity.class, started).setup();
			for (int i = 0; i < 100 && !(paths.contains("/padb111/ssapi/signup.php") && host.backInGame); i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertTrue(paths.toString(), paths.contains("/padb111/ssapi/getGameInfoLeo2.php"));
			assertTrue(paths.toString(), paths.contains("/padb111/ssapi/signup.php"));
			assertTrue(host.backInGame);
		} finally {
			server.stop(0);
			System.clearProperty("leo.server");
		}
	}
}
