package com.priterio.leo.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.priterio.leo.R;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.GameItem;
import com.priterio.leo.core.data.PANotifyItemData;
import com.priterio.leo.core.data.ResultInfo;

import gameserver.GameServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The dashboard of a player with an e-mail account, and the side menu beside it. */
public class DashboardJobsTest extends LeoExampleTest {

	/** A player who made an e-mail account (a guest's is "0", an e-mail login "1"). */
	static ResultInfo emailPlayer(String name) throws Exception {
		ResultInfo guest = player(name + "-device");
		return PocketArenaApi.createAccount("email", GAME, guest.getUserId(), guest.getToken(), name + "@example.com", "",
				"pass1234", name, "", "", "android", "", "", "", "", "", "", "", "", "", "", "");
	}

	private static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void theDashboardShowsProfileStatsFriendsAndTheEvent() throws Exception {
		ResultInfo me = emailPlayer("dash-me"), friend = emailPlayer("dash-friend");
		befriend(me, friend);
		// the friend challenges me, and I win
		PocketArenaApi.challengeFriend(10, 0, me.getUserId(), friend.getUserId(), friend.getToken(), "");
		PANotifyItemData challenge = (PANotifyItemData) PocketArenaApi.getNotifyList(me.getUserId(), me.getToken(), 1).items.get(0);
		PocketArenaApi.acceptChallenge(25, 0, challenge.getCompeteNo(), me.getUserId(), me.getToken(), "");
		String event = "Dash Cup " + System.nanoTime();
		GameServer.addEvent(event, "Play this week", "http://127.0.0.1/cup", "A cup", "");
		savedAccount(me);

		openExample();
		View dash = core.dialogView;
		ListView board = (ListView) dash.findViewById(R.id.pa_dash_leaderboard_list);
		waitUntil(() -> board.getAdapter().getCount() == 2);
		// rank 1 first: I won once, the friend never
		assertEquals("1", ((GameItem) board.getAdapter().getItem(0)).getName());
		assertEquals(me.getUserId(), ((GameItem) board.getAdapter().getItem(0)).getQuantity());
		assertEquals("dash-me", text(dash, R.id.pa_text_user_name));
		assertEquals("1", text(dash, R.id.pa_dash_txt_number_wins));
		assertEquals("1", text(dash, R.id.pa_dash_txt_total_play));
		assertEquals("1", text(dash, R.id.pa_dash_txt_achievement_gold));
		assertEquals(event, text(dash, R.id.pa_dash_textview_leaderboard));

		// the quick action on the friend's row: profile
		int row = ((GameItem) board.getAdapter().getItem(0)).getQuantity().equals(friend.getUserId()) ? 0 : 1;
		board.performItemClick(board.getAdapter().getView(row, null, board), row, row);
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ViewGroup actions = (ViewGroup) menu.getContentView().findViewById(R.id.pa_quick_action_tracks);
		assertEquals(2, actions.getChildCount());
		actions.getChildAt(0).performClick();
		assertEquals(16, leo.getScreenType());
		waitUntil(() -> text(leo.getProfileScreen(), R.id.pa_text_user_name).equals("dash-friend"));
	}

	@Test
	public void theSideMenuOpensTheScreensAndShowsTheNewNotifications() throws Exception {
		ResultInfo me = emailPlayer("menu-me"), asker = emailPlayer("menu-asker");
		PocketArenaApi.manageFriend("request", asker.getUserId(), asker.getToken(), me.getUserId());
		savedAccount(me);

		openExample();
		TextView badge = (TextView) leo.getTopBar().findViewById(R.id.pa_menu_txt_notify_count);
		// the request, and the events every player is told of
		waitUntil(() -> !badge.getText().toString().isEmpty());
		assertEquals(View.VISIBLE, badge.getVisibility());
		leo.findViewById(R.id.btnTitleBarMenu).performClick();
		leo.getTopBar().findViewById(R.id.pa_btn_friends_menu).performClick();
		assertEquals(9, leo.getScreenType());
		leo.getTopBar().findViewById(R.id.pa_btn_notification_menu).performClick();
		assertEquals(8, leo.getScreenType());
		// the notices screen has its title bar: the title, and the menu button opens the side menu
		TextView title = (TextView) leo.findViewById(R.id.txtTitle);
		assertTrue(title.isShown());
		assertEquals(leo.getString(R.string.pa_notification), title.getText().toString());
		assertFalse(leo.getSlideView().isShowMenu());
		leo.findViewById(R.id.btnTitleBarMenu).performClick();
		assertTrue(leo.getSlideView().isShowMenu());
		leo.getTopBar().findViewById(R.id.pa_btn_dashboard_menu).performClick();
		assertEquals(1, leo.getScreenType());
		// the notification has been seen: the badge, its red box too, is gone after the dashboard's reload
		waitUntil(() -> badge.getText().toString().isEmpty());
		assertEquals(View.GONE, badge.getVisibility());
	}

	@Test
	public void aPhotoThatFailedToLoadShowsThePlaceholderWhenShownAgain() throws Exception {
		savedAccount(emailPlayer("photo-gone"));
		openExample();
		ImageView photo = new ImageView(leo);
		// no such image on the server, which answers with an error
		String gone = GameServer.start() + "img/999999.png";
		photo.setTag(gone);
		core.booleanData.loadImage(gone, photo);
		photo.setImageDrawable(null);
		// the failed load puts the placeholder back
		waitUntil(() -> photo.getDrawable() != null);
		core.booleanData.loadImage(gone, photo);
		assertEquals(R.drawable.pa_no_photo_user, shadowOf(photo.getDrawable()).getCreatedFromResId());
	}
}
