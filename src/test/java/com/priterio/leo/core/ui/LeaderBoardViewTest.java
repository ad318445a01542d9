package com.priterio.leo.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.priterio.leo.R;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.GameItem;
import com.priterio.leo.core.data.ResultInfo;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The friends leaderboard's quick actions: a tap on a friend's row opens the menu (profile,
 * challenge), and "challenge" leaves for the game against that friend.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderBoardViewTest {

	/** PAManagerCore is one for the whole run: the next test starts without this player. */
	@After
	public void forgetThePlayer() {
		PAManagerCore.getInstance().accountData = null;
		PAManagerCore.getInstance().publicData = null;
	}

	@Test
	public void theQuickActionChallengesTheTappedFriend() throws Exception {
		GameServer.start();
		ResultInfo me = OpponentSelectViewTest.guest("board-me");
		ResultInfo friend = OpponentSelectViewTest.guest("board-friend");
		PocketArenaApi.manageFriend("request", me.getUserId(), me.getToken(), friend.getUserId());
		PocketArenaApi.acceptFriend(friend.getUserId(), friend.getToken(), me.getUserId());

		final boolean[] backInGame = { false };
		PAManagerCore core = PAManagerCore.getInstance();
		core.showPocketArenaMenu(RuntimeEnvironment.getApplication());
		core.screenOpenType = "";
		core.setResumeToGame(() -> backInGame[0] = true);
		PAMainActivity activity = Robolectric.buildActivity(PAMainActivity.class).setup().get();
		core.accountData = me;
		core.sessionManager.saveAccount(me);
		core.sessionManager.saveWelcomeStatus();
		core.publicData = PocketArenaApi.getUserInfo3(me.getUserId(), me.getToken());

		activity.showLeaderboard();
		// The host's TabHost opens no tab on addTab; the first tab is chosen as on a device.
		activity.getLeaderboardScreen().tabHost.setCurrentTab(0);
		ListView list = (ListView) activity.findViewById(R.id.pa_leaderboard_tab_myfriends_list);
		for (int i = 0; i < 100 && list.getAdapter().getCount() < 2; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		int row = 0;
		while (!((GameItem) list.getAdapter().getItem(row)).getQuantity().equals(friend.getUserId()))
			row++;
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		ViewGroup actions = (ViewGroup) menu.getContentView().findViewById(R.id.pa_quick_action_tracks);
		assertEquals(2, actions.getChildCount());

		actions.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(friend.getUserId(), core.getOpponentId());
		assertTrue(backInGame[0]);
	}
}
