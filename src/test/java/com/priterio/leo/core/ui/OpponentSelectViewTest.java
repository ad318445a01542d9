package com.priterio.leo.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;

import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.ResultInfo;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * "Challenge a friend" on the dashboard: the picker lists the player's friends from the server,
 * and picking one leaves for the game with that friend as the opponent.
 */
@RunWith(RobolectricTestRunner.class)
public class OpponentSelectViewTest {

	/** PAManagerCore is one for the whole run: the next test starts without this player. */
	@After
	public void forgetThePlayer() {
		PAManagerCore.getInstance().accountData = null;
		PAManagerCore.getInstance().publicData = null;
	}

	@Test
	public void pickingAFriendStartsTheChallengeAgainstThem() throws Exception {
		GameServer.start();
		ResultInfo me = guest("picker-me");
		ResultInfo friend = guest("picker-friend");
		PocketArenaApi.manageFriend("request", me.getUserId(), me.getToken(), friend.getUserId());
		PocketArenaApi.acceptFriend(friend.getUserId(), friend.getToken(), me.getUserId());

		final boolean[] backInGame = { false };
		PAManagerCore core = PAManagerCore.getInstance();
		core.showPocketArenaMenu(RuntimeEnvironment.getApplication());
		core.screenOpenType = "";
		core.setResumeToGame(() -> backInGame[0] = true);
		PAMainActivity activity = Robolectric.buildActivity(PAMainActivity.class).setup().get();
		core.accountData = me;

		activity.showOpponentSelect(false);
		GridView grid = activity.getOpponentScreen().gridView;
		for (int i = 0; i < 100 && grid.getAdapter().getCount() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, grid.getAdapter().getCount());

		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(friend.getUserId(), core.getOpponentId());
		assertEquals(2, core.getChallengeType());
		assertTrue(backInGame[0]);
	}

	static ResultInfo guest(String device) {
		return PocketArenaApi.createAccount("com.talriro.rollnyfullpa", "", "android", device, "1", "en", "", "", "480", "800",
				"", "", "", "");
	}
}
