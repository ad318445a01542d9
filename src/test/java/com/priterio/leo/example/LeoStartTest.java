package com.priterio.leo.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.priterio.leo.R;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.OpponentInfo;

import org.junit.Test;

/**
 * The example opens leo's PAMainActivity; with no saved account its start signs up a guest on
 * the server (the stand-in, through -Dleo.server) and shows the dashboard for that account.
 */
public class LeoStartTest extends LeoExampleTest {

	@Test
	public void theExampleOpensTheDashboardForANewGuest() throws Exception {
		openExample();
		acceptWelcome();
		String me = core.accountData.getUserId();
		assertTrue(me.length() > 0);
		assertEquals(me, core.sessionManager.loadAccount().getUserId());
		OpponentInfo onServer = PocketArenaApi.getUserInfo3(me, core.accountData.getToken());
		assertEquals("1", onServer.response.getReturnCode());
		TextView name = (TextView) leo.findViewById(R.id.pa_text_user_name);
		waitUntil(() -> name.getText().toString().equals(onServer.getNickname()));
	}
}
