package com.priterio.leo.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;

import com.priterio.leo.R;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.GameItem;
import com.priterio.leo.core.data.PANotifyItemData;
import com.priterio.leo.core.data.RequestData;
import com.priterio.leo.core.data.ResultInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The leaderboard from the side menu: the friends and country tabs, and the quick actions' friend request and challenge. */
public class LeaderboardJobsTest extends LeoExampleTest {

	private static int rowOf(ListView list, ResultInfo player) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((GameItem) list.getAdapter().getItem(i)).getQuantity().equals(player.getUserId()))
				return i;
		}
		return -1;
	}

	@Test
	public void theTabsRankFriendsAndCountryAndAStrangerIsAskedToBeAFriend() throws Exception {
		ResultInfo me = DashboardJobsTest.emailPlayer("board-me2"), friend = DashboardJobsTest.emailPlayer("board-friend2");
		ResultInfo stranger = DashboardJobsTest.emailPlayer("board-stranger");
		befriend(me, friend);
		savedAccount(me);
		openExample();
		leo.getTopBar().findViewById(R.id.pa_btn_leaderboard_menu).performClick();
		assertEquals(3, leo.getScreenType());

		// the host's TabHost opens no tab on addTab: the player picks one, as on a device
		TabHost tabs = (TabHost) leo.findViewById(R.id.pa_leaderboard_tabhost);
		tabs.setCurrentTab(0);
		ListView friends = (ListView) leo.findViewById(R.id.pa_leaderboard_tab_myfriends_list);
		waitUntil(() -> friends.getAdapter().getCount() == 2);
		assertTrue(rowOf(friends, friend) >= 0 && rowOf(friends, stranger) < 0);

		tabs.setCurrentTab(1);
		ListView country = (ListView) leo.findViewById(R.id.pa_leaderboard_tab_mycountry_list);
		waitUntil(() -> rowOf(country, stranger) >= 0);
		int row = rowOf(country, stranger);
		country.performItemClick(country.getAdapter().getView(row, null, country), row, row);
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ViewGroup actions = (ViewGroup) menu.getContentView().findViewById(R.id.pa_quick_action_tracks);
		assertEquals(3, actions.getChildCount());
		actions.getChildAt(2).performClick();
		waitUntil(() -> dialogMessage().equals("Your friend request has been sent."));
		RequestData told = PocketArenaApi.getNotifyList(stranger.getUserId(), stranger.getToken(), 1);
		PANotifyItemData request = (PANotifyItemData) told.items.get(0);
		assertEquals("FRIEND", request.getNotifyType());
		assertEquals(me.getUserId(), request.getUserId());
	}

	@Test
	public void aFriendsQuickActionChallengesThatFriend() throws Exception {
		ResultInfo me = DashboardJobsTest.emailPlayer("board-me"), friend = DashboardJobsTest.emailPlayer("board-friend");
		befriend(me, friend);
		savedAccount(me);
		openExample();
		leo.getTopBar().findViewById(R.id.pa_btn_leaderboard_menu).performClick();
		((TabHost) leo.findViewById(R.id.pa_leaderboard_tabhost)).setCurrentTab(0);
		ListView friends = (ListView) leo.findViewById(R.id.pa_leaderboard_tab_myfriends_list);
		waitUntil(() -> rowOf(friends, friend) >= 0);
		int row = rowOf(friends, friend);
		friends.performItemClick(friends.getAdapter().getView(row, null, friends), row, row);
		ViewGroup actions = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.pa_quick_action_tracks);
		assertEquals(2, actions.getChildCount());
		actions.getChildAt(1).performClick();
		waitUntil(this::backInGame);
		assertEquals(friend.getUserId(), core.getOpponentId());
	}
}
