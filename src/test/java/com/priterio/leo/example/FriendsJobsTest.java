package com.priterio.leo.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.priterio.leo.R;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.GameInfo;
import com.priterio.leo.core.data.PANotifyItemData;
import com.priterio.leo.core.data.ResultInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The friends screen from the side menu: my friends (their profiles), the recommended players, a friend request. */
public class FriendsJobsTest extends LeoExampleTest {

	private static ViewGroup quickActions() {
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return (ViewGroup) menu.getContentView().findViewById(R.id.pa_quick_action_tracks);
	}

	/** Opens the friends screen and, from the my-friends row that shows the name, that friend's profile. */
	private void openProfileFromMyFriends(String friend) {
		leo.getTopBar().findViewById(R.id.pa_btn_friends_menu).performClick();
		assertEquals(9, leo.getScreenType());
		ListView mine = (ListView) leo.getFriendsScreen().findViewById(R.id.pa_myfriends_lsv_friend);
		waitUntil(() -> mine.getAdapter() != null && mine.getAdapter().getCount() == 2);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < 2; i++)
			names.add(((TextView) mine.getAdapter().getView(i, null, mine).findViewById(R.id.pa_myfriends_txt_UserName)).getText().toString());
		int row = names.indexOf(friend);
		assertTrue(row >= 0);
		mine.performItemClick(mine.getAdapter().getView(row, null, mine), row, row);
		assertEquals(2, quickActions().getChildCount()); // profile, challenge
		quickActions().getChildAt(0).performClick();
		assertEquals(16, leo.getScreenType());
		TextView name = (TextView) leo.getProfileScreen().findViewById(R.id.pa_text_user_name);
		waitUntil(() -> name.getText().toString().equals(friend));
	}

	@Test
	public void myFriendsAreListedAndARecommendedPlayerIsAskedToBeAFriend() throws Exception {
		ResultInfo me = DashboardJobsTest.emailPlayer("fr-me"), friend = DashboardJobsTest.emailPlayer("fr-friend");
		ResultInfo theirs = DashboardJobsTest.emailPlayer("fr-theirs");
		// the pal's name is the digits of another player's number
		String pal = theirs.getUserId();
		befriend(me, friend);
		befriend(me, DashboardJobsTest.emailPlayer(pal));
		befriend(friend, theirs);
		savedAccount(me);
		openExample();
		// the rows show the friends' names, and two profiles opened one after the other show each their own
		openProfileFromMyFriends("fr-friend");
		openProfileFromMyFriends(pal);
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

	/** The name a recommended row shows, bound into the recycled view or, when that is null, a new one. */
	private static String recommendedName(ListView list, int row, View recycled) {
		return ((TextView) list.getAdapter().getView(row, recycled, list).findViewById(R.id.pa_friend_recommend_name)).getText().toString();
	}

	@Test
	public void aRecycledRecommendedRowShowsItsOwnPlayer() throws Exception {
		ResultInfo me = DashboardJobsTest.emailPlayer("rec-me"), friend = DashboardJobsTest.emailPlayer("rec-friend");
		befriend(me, friend);
		befriend(friend, DashboardJobsTest.emailPlayer("rec-one"));
		befriend(friend, DashboardJobsTest.emailPlayer("rec-two"));
		savedAccount(me);
		openExample();
		leo.getTopBar().findViewById(R.id.pa_btn_friends_menu).performClick();
		((TabHost) leo.getFriendsScreen().findViewById(R.id.tabhost)).setCurrentTab(1);
		ListView recommended = (ListView) leo.getFriendsScreen().findViewById(R.id.lvRecommendFriend);
		waitUntil(() -> recommended.getAdapter() != null && recommended.getAdapter().getCount() == 2);
		// scrolled, the first row's view is reused for the second player
		View first = recommended.getAdapter().getView(0, null, recommended);
		assertNotEquals(recommendedName(recommended, 0, null), recommendedName(recommended, 1, null));
		assertEquals(recommendedName(recommended, 1, null), recommendedName(recommended, 1, first));
	}
}
