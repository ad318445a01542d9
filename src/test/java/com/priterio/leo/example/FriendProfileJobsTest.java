package com.priterio.leo.example;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.priterio.leo.R;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.GameItem;
import com.priterio.leo.core.data.ResultInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A friend's profile opened from the dashboard: a friend of theirs, back to them, and unfriending them. */
public class FriendProfileJobsTest extends LeoExampleTest {

	private static void tapRow(ListView list, int row) {
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	/** The first quick action (the profile) of the menu that a row's tap opened. */
	private static void openProfileAction() {
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ViewGroup) menu.getContentView().findViewById(R.id.pa_quick_action_tracks)).getChildAt(0).performClick();
	}

	@Test
	public void aFriendsProfileWalksToTheirFriendAndBackAndUnfriends() throws Exception {
		ResultInfo me = DashboardJobsTest.emailPlayer("fp-me"), friend = DashboardJobsTest.emailPlayer("fp-friend");
		ResultInfo theirs = DashboardJobsTest.emailPlayer("fp-theirs");
		befriend(me, friend);
		befriend(friend, theirs);
		savedAccount(me);
		openExample();
		ListView board = (ListView) core.dialogView.findViewById(R.id.pa_dash_leaderboard_list);
		waitUntil(() -> board.getAdapter().getCount() == 2);
		tapRow(board, ((GameItem) board.getAdapter().getItem(0)).getQuantity().equals(friend.getUserId()) ? 0 : 1);
		openProfileAction();

		View profile = leo.getProfileScreen();
		TextView name = (TextView) profile.findViewById(R.id.pa_text_user_name);
		ListView theirFriends = (ListView) profile.findViewById(R.id.lvFriendsOfFriend);
		waitUntil(() -> name.getText().toString().equals("fp-friend") && theirFriends.getAdapter().getCount() == 1);
		tapRow(theirFriends, 0);
		openProfileAction();
		waitUntil(() -> name.getText().toString().equals("fp-theirs"));
		leo.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitUntil(() -> name.getText().toString().equals("fp-friend"));

		profile.findViewById(R.id.pa_friend_profile_button_left).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
		waitUntil(() -> PocketArenaApi.getFriendList2(me.getUserId(), me.getToken()).products.isEmpty());
	}
}
