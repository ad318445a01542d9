package com.priterio.leo.example;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.priterio.leo.R;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.GameInfo;
import com.priterio.leo.core.data.OpponentInfo;
import com.priterio.leo.core.data.PANotifyItemData;
import com.priterio.leo.core.data.ResultInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The friends screen from the side menu: my friends (a friend's profile), the recommended players, a friend request. */
public class FriendsJobsTest extends LeoExampleTest {

	private static ViewGroup quickActions() {
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return (ViewGroup) menu.getContentView().findViewById(R.id.pa_quick_action_tracks);
	}

	@Test
	public void myFriendsAreListedAndARecommendedPlayerIsAskedToBeAFriend() throws Exception {
		ResultInfo me = DashboardJobsTest.emailPlayer("fr-me"), friend = DashboardJobsTest.emailPlayer("fr-friend");
		ResultInfo theirs = DashboardJobsTest.emailPlayer("fr-theirs");
		befriend(me, friend);
		befriend(friend, theirs);
		savedAccount(me);
		openExample();
		leo.getTopBar().findViewById(R.id.pa_btn_friends_menu).performClick();
		assertEquals(9, leo.getScreenType());

		ListView mine = (ListView) leo.getFriendsScreen().findViewById(R.id.pa_myfriends_lsv_friend);
		waitUntil(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 1);
		assertEquals("fr-friend", ((OpponentInfo) mine.getAdapter().getItem(0)).getNickname());
		mine.performItemClick(mine.getAdapter().getView(0, null, mine), 0, 0);
		assertEquals(2, quickActions().getChildCount()); // profile, challenge
		quickActions().getChildAt(0).performClick();
		assertEquals(16, leo.getScreenType());
		TextView name = (TextView) leo.getProfileScreen().findViewById(R.id.pa_text_user_name);
		waitUntil(() -> name.getText().toString().equals("fr-friend"));
		leo.getTopBar().findViewById(R.id.pa_btn_friends_menu).performClick();

		((TabHost) leo.getFriendsScreen().findViewById(R.id.tabhost)).setCurrentTab(1);
		ListView recommended = (ListView) leo.getFriendsScreen().findViewById(R.id.lvRecommendFriend);
		waitUntil(() -> recommended.getAdapter() != null && recommended.getAdapter().getCount() == 1);
		assertEquals("fr-theirs", ((GameInfo) recommended.getAdapter().getItem(0)).getTitle());
		recommended.performItemClick(recommended.getAdapter().getView(0, null, recommended), 0, 0);
		ViewGroup actions = quickActions();
		assertEquals(2, actions.getChildCount()); // profile, add friend
		actions.getChildAt(1).performClick();
		waitUntil(() -> dialogMessage().equals("Your friend request has been sent."));
		PANotifyItemData request = (PANotifyItemData) PocketArenaApi.getNotifyList(theirs.getUserId(), theirs.getToken(), 1).items.get(0);
		assertEquals(me.getUserId(), request.getUserId());
	}
}
