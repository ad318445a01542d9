package com.priterio.leo.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.priterio.leo.R;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.OpponentInfo;
import com.priterio.leo.core.data.PANotifyItemData;
import com.priterio.leo.core.data.ResultInfo;
import com.priterio.leo.core.ui.ChallengeResultDialog;
import com.priterio.leo.core.ui.ShareResultDialog;

import gameserver.GameServer;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A challenge as the example's game plays it: leo hands the player to the game with a challenge
 * set up, the game plays, and comes back with its score (showPocketArenaResult), which leo sends
 * and whose result it shows.
 */
public class ChallengeJobTest extends LeoExampleTest {

	@Test
	public void theDashboardsRandomMatchIsWonThenTheOpponentIsAddedAndTheResultShared() throws Exception {
		ResultInfo rival = player("random-rival"), me = player("random-me");
		randomMatchAgainst(rival, me);
		PAMainActivity result = gameReturns(150);
		ChallengeResultDialog dialog = resultShown();
		assertEquals("YOU WIN !", text(dialog, R.id.pa_challengegameresultlayout_txt_meassage_challenge));
		assertEquals("150", text(dialog, R.id.pa_gameresult_score_layout_body_left_txt_user1_score));
		assertEquals("100", text(dialog, R.id.pa_gameresult_score_layout_body_right_txt_user2_score));
		assertEquals(PocketArenaApi.getUserInfo3(rival.getUserId(), rival.getPassword()).getNickname(),
				text(dialog, R.id.pa_gameresult_score_layout_body_right_txt_user2_nickname));

		dialog.findViewById(R.id.pa_game_result_layout_btn_add_friend).performClick();
		waitUntil(() -> friendRequestFrom(me, rival));

		dialog.findViewById(R.id.pa_connect_facebook_twitter_layout_bottom_button_signup_twitter).performClick();
		waitUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ChallengeResultDialog));
		Dialog share = ShadowDialog.getLatestDialog();
		assertEquals(result.getString(R.string.pa_text_share_your_result), text(share, R.id.dialog_title));
		assertTrue(((EditText) share.findViewById(R.id.dialog_msg)).getText().toString().endsWith(": 150 to 100!"));
		share.findViewById(R.id.dialog_button_right).performClick();
		waitUntil(() -> result.getString(R.string.pa_twitter_msg_success).equals(ShadowToast.getTextOfLatestToast()));

		// and on Google+, through its app
		PackageInfo googlePlus = new PackageInfo();
		googlePlus.packageName = "com.google.android.apps.plus";
		shadowOf(result.getPackageManager()).installPackage(googlePlus);
		dialog.findViewById(R.id.pa_connect_facebook_twitter_layout_bottom_button_signup_googleplus).performClick();
		waitUntil(() -> ShadowDialog.getLatestDialog() != share && ShadowDialog.getLatestDialog() instanceof ShareResultDialog);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();
		waitUntil(() -> shadowOf(result).peekNextStartedActivity() != null);
		Intent plus = shadowOf(result).getNextStartedActivity();
		assertTrue(plus.getStringExtra(Intent.EXTRA_TEXT).contains(": 150 to 100!"));
	}

	@Test
	public void aGamePlayedWithoutAnOpponentGoesToThePickerWhichOffersARandomOneFirst() throws Exception {
		ResultInfo me = player("picker-after-me");
		ResultInfo friend = player("picker-after-friend");
		befriend(me, friend);
		savedAccount(me);
		openExample();
		leo.findViewById(R.id.btnTitleBarBack).performClick();
		waitUntil(this::backInGame);

		core.isStartPocketArenaGame = true;
		PAMainActivity picker = gameReturns(120);
		waitUntil(() -> picker.getScreenType() == 12);
		GridView grid = (GridView) picker.findViewById(R.id.pa_select_opponent_friend_gridview);
		waitUntil(() -> grid.getAdapter().getCount() == 2);
		assertEquals(picker.getString(R.string.pa_text_select_opponent_item_random), ((OpponentInfo) grid.getAdapter().getItem(0)).getNickname());
		assertEquals(friend.getUserId(), ((OpponentInfo) grid.getAdapter().getItem(1)).getUserId());

		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		ChallengeResultDialog dialog = resultShown();
		assertEquals("120", text(dialog, R.id.pa_gameresult_score_layout_body_left_txt_user1_score));
		assertEquals(picker.getString(R.string.pa_text_pending_challenge), text(dialog, R.id.pa_gameresult_score_layout_body_right_txt_user2_score));
		PANotifyItemData challenge = PocketArenaApi.getNotifyList(friend.getUserId(), friend.getPassword(), 1).items.get(0);
		assertEquals(me.getUserId(), challenge.getOpponentId());
		assertEquals("120", challenge.getOpponentPaScore());
	}

	@Test
	public void theDashboardsChallengeAFriendPicksAFriendAndLeavesForTheGame() throws Exception {
		ResultInfo me = player("picker-me"), friend = player("picker-friend");
		befriend(me, friend);
		savedAccount(me);
		openExample();
		core.dialogView.findViewById(R.id.pa_dashboard_layout_button_challenge_friend).performClick();
		GridView grid = (GridView) leo.findViewById(R.id.pa_select_opponent_friend_gridview);
		waitUntil(() -> grid.getAdapter().getCount() == 1);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		waitUntil(this::backInGame);
		assertEquals(friend.getUserId(), core.getOpponentId());
		assertEquals(2, core.getChallengeType());
	}

	@Test
	public void theSponsorGamePickedAfterTheGameAddsItsScore() throws Exception {
		GameServer.addMiniGame("Hoops", "http://127.0.0.1/hoops.html", "");
		GameServer.addMiniGame("Darts", "http://127.0.0.1/darts.html", "");
		randomMatchAgainst(player("sponsor-rival"), player("sponsor-me"));

		PAMainActivity chooser = gameReturns(80);
		waitUntil(() -> chooser.getScreenType() == 10);
		ListView sponsors = (ListView) chooser.findViewById(R.id.pa_adver_games_list_view);
		waitUntil(() -> sponsors.getAdapter() != null && sponsors.getAdapter().getCount() == 2);
		assertEquals("Hoops", ((TextView) sponsors.getAdapter().getView(0, null, sponsors)
				.findViewById(R.id.pa_adver_games_list_row_adver_title)).getText().toString());
		sponsors.performItemClick(sponsors.getAdapter().getView(1, null, sponsors), 1, 1);
		waitUntil(() -> chooser.getScreenType() == 13);
		WebView game = chooser.adverGame.webView;
		waitUntil(() -> "http://127.0.0.1/darts.html".equals(shadowOf(game).getLastLoadedUrl()));

		// the sponsor game's page, polled by leo, tells that it has finished with 30 points
		Object page = shadowOf(game).getJavascriptInterface("adloader");
		Method setgamekey = page.getClass().getMethod("setgamekey", String.class, String.class);
		setgamekey.setAccessible(true);
		setgamekey.invoke(page, "1", "30");
		ChallengeResultDialog dialog = resultShown();
		assertEquals("YOU WIN !", text(dialog, R.id.pa_challengegameresultlayout_txt_meassage_challenge));
		assertEquals("110", text(dialog, R.id.pa_gameresult_score_layout_body_left_txt_user1_score));
		assertEquals("(30 sponsor points)", text(dialog, R.id.pa_gameresult_score_layout_body_left_txt_user1_adscore));
	}

	@Test
	public void anAnsweredChallengeIsLostThenTheNextChallengerIsPlayedToADraw() throws Exception {
		ResultInfo rival = player("answer-rival"), next = player("answer-next");
		ResultInfo me = InviteContactsJobTest.emailAccount(player("answer-me"), "answer.me@example.com");
		PocketArenaApi.challengeFriend(100, 0, me.getUserId(), rival.getUserId(), rival.getPassword(), "");
		PocketArenaApi.challengeFriend(70, 0, me.getUserId(), next.getUserId(), next.getPassword(), "");
		savedAccount(me);
		openExample();
		leo.getTopBar().findViewById(R.id.pa_btn_notification_menu).performClick();
		ExpandableListView list = leo.getNotificationScreen().getExpandableList();
		waitUntil(() -> challengeFrom(list, rival) >= 0);
		int row = challengeFrom(list, rival);
		list.getExpandableListAdapter().getChildView(row, 0, true, null, list)
				.findViewById(R.id.pa_notification_child_btnRight).performClick();
		waitUntil(this::backInGame);

		gameReturns(80);
		ChallengeResultDialog lost = resultShown();
		assertEquals("YOU LOSE !", text(lost, R.id.pa_challengegameresultlayout_txt_meassage_challenge));
		assertEquals("100", text(lost, R.id.pa_gameresult_score_layout_body_right_txt_user2_score));
		assertEquals(View.VISIBLE, lost.findViewById(R.id.pa_challengegameresultlayout_body_bottom_next_compete).getVisibility());
		assertEquals(PocketArenaApi.getUserInfo3(next.getUserId(), next.getPassword()).getNickname(),
				text(lost, R.id.pa_challengegameresultlayout_body_bottom_next_txt_user_nickname));

		host.backInGame = false;
		lost.findViewById(R.id.pa_challengegameresultlayout_body_bottom_next_btn_accept).performClick();
		waitUntil(this::backInGame);
		gameReturns(70);
		waitUntil(() -> resultShown() != lost);
		assertEquals("YOU DRAW !", text(resultShown(), R.id.pa_challengegameresultlayout_txt_meassage_challenge));
	}

	@Test
	public void withOneSponsorGameThePlayerMayDeclineItAndSendTheScoreAlone() throws Exception {
		GameServer.addMiniGame("Hoops", "http://127.0.0.1/hoops.html", "");
		randomMatchAgainst(player("one-sponsor-rival"), player("one-sponsor-me"));

		PAMainActivity result = gameReturns(80);
		waitUntil(() -> dialogMessage().endsWith(result.getString(R.string.pa_text_play_sponsor_game)));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick(); // no
		ChallengeResultDialog dialog = resultShown();
		assertEquals("YOU LOSE !", text(dialog, R.id.pa_challengegameresultlayout_txt_meassage_challenge));
		assertEquals("80", text(dialog, R.id.pa_gameresult_score_layout_body_left_txt_user1_score));
	}

	/** The notification group of the open challenge from this player, or -1. */
	static int challengeFrom(ExpandableListView list, ResultInfo from) {
		for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
			PANotifyItemData n = (PANotifyItemData) list.getExpandableListAdapter().getGroup(i);
			if (n.getNotifyType().equals("COMPETE") && n.getCompeteType().equals("0") && n.getOpponentId().equals(from.getUserId()))
				return i;
		}
		return -1;
	}

	/**
	 * The rival has left a random challenge of 100 open; the player takes the dashboard's random
	 * match and is handed to the game.
	 */
	void randomMatchAgainst(ResultInfo rival, ResultInfo me) {
		PocketArenaApi.challengeRandomOpponent(100, 0, rival.getPassword(), rival.getUserId(), "");
		savedAccount(me);
		openExample();
		leo.findViewById(R.id.pa_dashboard_layout_button_smart_match).performClick();
		waitUntil(this::backInGame);
	}

	/** The game, back from playing, hands leo its score; returns the leo screen that opens. */
	PAMainActivity gameReturns(int score) {
		core.showPocketArenaResult(host, score);
		Intent started = shadowOf(host).getNextStartedActivity();
		return Robolectric.buildActivity(PAMainActivity.class, started).setup().get();
	}

	static ChallengeResultDialog resultShown() {
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ChallengeResultDialog && ShadowDialog.getLatestDialog().isShowing());
		return (ChallengeResultDialog) ShadowDialog.getLatestDialog();
	}

	/** Whether the server holds a friend request from one player to the other. */
	static boolean friendRequestFrom(ResultInfo from, ResultInfo to) {
		for (PANotifyItemData n : PocketArenaApi.getNotifyList(to.getUserId(), to.getPassword(), 1).items)
			if (n.getNotifyType().equals("FRIEND") && n.getFriendType().equals("0") && n.getUserId().equals(from.getUserId()))
				return true;
		return false;
	}

	static String text(Dialog dialog, int id) {
		View view = dialog.findViewById(id);
		return ((TextView) view).getText().toString();
	}
}
