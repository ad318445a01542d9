package com.priterio.leo.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.facebook.LocalAccount;
import com.facebook.android.Facebook;
import com.priterio.leo.R;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.OpponentInfo;
import com.priterio.leo.core.data.ResultInfo;

import gameserver.GameServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Facebook's jobs, through the example's Facebook (the old Facebook API's stand-in). */
public class FacebookJobsTest extends LeoExampleTest {

	@Test
	public void aGuestConnectsFacebookFromTheDashboard() throws Exception {
		Facebook.addFriend("200000000000003", "Pal Of The Guest");
		openExample();
		acceptWelcome();
		String guest = core.accountData.getUserId();
		core.dialogView.findViewById(R.id.pa_dash_btn_facebook).performClick();
		waitUntil(() -> "2".equals(core.accountData.getLoginType()));
		waitUntil(() -> LocalAccount.NAME.equals(((TextView) core.dialogView.findViewById(R.id.pa_text_user_name)).getText().toString()));
		// the guest's own account became the Facebook one, with the profile's gender and year born
		assertEquals(guest, core.accountData.getUserId());
		OpponentInfo saved = PocketArenaApi.getUserInfo3(guest, core.accountData.getToken());
		assertEquals("male", saved.getGender());
		assertEquals("1990", saved.getYearBorn());
		// new on the server, the Facebook account has its friends synced
		waitUntil(() -> GameServer.log().stream().anyMatch(line -> line.startsWith("syncFriends " + guest + " ")
				&& line.contains("200000000000003")));
		// its Facebook picture, from this machine, is shown and uploaded as the player's photo
		String server = GameServer.start();
		ImageView photo = (ImageView) core.dialogView.findViewById(R.id.pa_image_profile_dash_board);
		waitUntil(() -> photo.getDrawable() instanceof BitmapDrawable);
		assertTrue(photo.getTag().toString().startsWith(server));
		waitUntil(() -> PocketArenaApi.getUserInfo3(guest, core.accountData.getToken()).getPhotoUrl().startsWith(server + "img/"));
		// the synced friend is among leo's Facebook friends, on the friends screen's find-friends tab
		leo.getTopBar().findViewById(R.id.pa_btn_friends_menu).performClick();
		View friends = leo.getFriendsScreen();
		((TabHost) friends.findViewById(R.id.tabhost)).setCurrentTab(1);
		friends.findViewById(R.id.pa_dash_btn_facebook).performClick();
		waitUntil(() -> facebookFriends(friends).contains("Pal Of The Guest"));
	}

	/** The names in the find-friends tab's Facebook list. */
	private static List<String> facebookFriends(View friends) {
		List<String> names = new ArrayList<>();
		LinearLayout content = (LinearLayout) friends.findViewById(R.id.pa_friend_fb_friends_content);
		ListView list = content == null ? null : (ListView) content.getChildAt(0);
		for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.pa_myfriends_txt_UserName)).getText().toString());
		return names;
	}

	@Test
	public void facebookFriendsAreListedAndInvited() throws Exception {
		ResultInfo me = DashboardJobsTest.emailPlayer("fb-me");
		GameServer.addSnsFriend(me.getUserId(), "2", "200000000000002", "Pal On Facebook");
		savedAccount(me);
		openExample();
		leo.getTopBar().findViewById(R.id.pa_btn_friends_menu).performClick();
		View friends = leo.getFriendsScreen();
		((TabHost) friends.findViewById(R.id.tabhost)).setCurrentTab(1);
		friends.findViewById(R.id.pa_dash_btn_facebook).performClick();
		waitUntil(() -> friends.findViewById(R.id.pa_friend_fb_friends_content) != null
				&& ((ListView) ((LinearLayout) friends.findViewById(R.id.pa_friend_fb_friends_content)).getChildAt(0)).getAdapter().getCount() == 1);
		ListView list = (ListView) ((LinearLayout) friends.findViewById(R.id.pa_friend_fb_friends_content)).getChildAt(0);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		friends.findViewById(R.id.pa_friends_btn_invite_friend_fb).performClick();
		waitUntil(() -> dialogMessage().equals("Game invitation has been sent to your friends"));
		waitUntil(() -> GameServer.log().stream().anyMatch(line -> line.startsWith("getFbFriendList " + me.getUserId())
				&& line.contains("200000000000002")));
	}
}
