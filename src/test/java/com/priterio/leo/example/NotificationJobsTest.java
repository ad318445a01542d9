package com.priterio.leo.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.priterio.leo.R;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.OpponentInfo;
import com.priterio.leo.core.data.PANotifyItemData;
import com.priterio.leo.core.data.ResultInfo;
import com.priterio.leo.core.ui.EventDialog2;

import gameserver.GameServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The notifications screen from the side menu: friend requests, the event, clearing the list, a challenge. */
public class NotificationJobsTest extends LeoExampleTest {

	private ExpandableListView list;

	/** Opens the notifications of this player and waits until the list has the row that matches. */
	private void openNotifications(ResultInfo me, String type, String from) {
		savedAccount(me);
		openExample();
		leo.getTopBar().findViewById(R.id.pa_btn_notification_menu).performClick();
		assertEquals(8, leo.getScreenType());
		list = leo.getNotificationScreen().getExpandableList();
		waitUntil(() -> row(type, from) >= 0);
	}

	/** The group of the notification of this type (and from this player, when given), or -1. */
	private int row(String type, String from) {
		ExpandableListAdapter rows = list.getExpandableListAdapter();
		for (int i = 0; i < rows.getGroupCount(); i++) {
			PANotifyItemData item = (PANotifyItemData) rows.getGroup(i);
			if (item.getNotifyType().equals(type) && (from == null || item.getUserId().equals(from)))
				return i;
		}
		return -1;
	}

	/** Taps a button of a notification's detail row (the left one or the right one). */
	private void tap(int group, int button) {
		View detail = list.getExpandableListAdapter().getChildView(group, 0, true, null, list);
		detail.findViewById(button).performClick();
	}

	private static boolean friends(ResultInfo a, ResultInfo b) {
		for (OpponentInfo f : PocketArenaApi.getFriendList2(a.getUserId(), a.getToken()).products) {
			if (f.getUserId().equals(b.getUserId()))
				return true;
		}
		return false;
	}

	@Test
	public void friendRequestsAreAcceptedOrIgnoredTheEventOpensAndTheListIsCleared() throws Exception {
		ResultInfo me = DashboardJobsTest.emailPlayer("nt-me"), asker = DashboardJobsTest.emailPlayer("nt-asker");
		ResultInfo pest = DashboardJobsTest.emailPlayer("nt-pest"), rival = DashboardJobsTest.emailPlayer("nt-rival");
		PocketArenaApi.manageFriend("request", asker.getUserId(), asker.getToken(), me.getUserId());
		PocketArenaApi.manageFriend("request", pest.getUserId(), pest.getToken(), me.getUserId());
		// a challenge I sent, which the rival has answered
		PocketArenaApi.challengeFriend(30, 0, rival.getUserId(), me.getUserId(), me.getToken(), "");
		PANotifyItemData mine = (PANotifyItemData) PocketArenaApi.getNotifyList(rival.getUserId(), rival.getToken(), 1).items.get(0);
		PocketArenaApi.acceptChallenge(10, 0, mine.getCompeteNo(), rival.getUserId(), rival.getToken(), "");
		GameServer.addEvent("Notice Cup", "Win the notice cup", "http://127.0.0.1/cup", "The cup", "");
		openNotifications(me, "COMPETE", rival.getUserId());

		tap(row("FRIEND", asker.getUserId()), R.id.pa_notification_child_btnRight);
		waitUntil(() -> friends(me, asker));
		tap(row("FRIEND", pest.getUserId()), R.id.pa_notification_child_btnLeft);
		waitUntil(() -> row("FRIEND", pest.getUserId()) < 0);
		assertTrue(!friends(me, pest));
		assertEquals(0, PocketArenaApi.getNotifyList(me.getUserId(), me.getToken(), 1).items.stream()
				.filter(n -> ((PANotifyItemData) n).getUserId().equals(pest.getUserId())).count());

		int event = row("EVENT", null);
		list.performItemClick(list.getChildAt(0), event, event);
		assertTrue(ShadowDialog.getLatestDialog() instanceof EventDialog2);
		ShadowDialog.getLatestDialog().dismiss();

		// a finished challenge's "delete all", confirmed
		tap(row("COMPETE", rival.getUserId()), R.id.pa_notification_child_btnLeft);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_left).performClick();
		waitUntil(() -> PocketArenaApi.getNotifyList(me.getUserId(), me.getToken(), 1).items.isEmpty());
	}

	@Test
	public void aChallengeIsPlayedFromItsNotification() throws Exception {
		ResultInfo me = DashboardJobsTest.emailPlayer("nt-me2"), challenger = DashboardJobsTest.emailPlayer("nt-challenger");
		PocketArenaApi.challengeFriend(40, 0, me.getUserId(), challenger.getUserId(), challenger.getToken(), "");
		openNotifications(me, "COMPETE", challenger.getUserId());
		PANotifyItemData challenge = (PANotifyItemData) list.getExpandableListAdapter().getGroup(row("COMPETE", challenger.getUserId()));
		tap(row("COMPETE", challenger.getUserId()), R.id.pa_notification_child_btnRight);
		waitUntil(this::backInGame);
		assertEquals(challenge.getCompeteNo(), core.getChallengeId());
		assertEquals(3, core.getChallengeType());
		assertEquals(challenger.getUserId(), core.getOpponentId());
	}
}
