package com.priterio.leo.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.priterio.leo.R;
import com.priterio.leo.core.PADRewardJavaScriptInterface;
import com.priterio.leo.core.ui.EarnRewardView;
import com.priterio.leo.core.ui.EventDialog;
import com.priterio.leo.core.ui.InputDialog;
import com.priterio.leo.core.ui.PublishDialog;
import com.priterio.leo.core.ui.ShareResultDialog;
import com.priterio.leo.core.ui.TermsDialog;
import com.priterio.leo.core.ui.WelcomeDialog;

import gameserver.GameServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** leo's dialogs as the example's player meets them. */
public class DialogsJobTest extends LeoExampleTest {

	private static final String TERMS = "http://portal.example/termsconditions.html";

	@Test
	public void aNewPlayerAcceptsTheWelcomeBeforeTheDashboardLoads() {
		openExample();
		WelcomeDialog welcome = welcomeShown();
		assertEquals(TERMS, shadowOf((WebView) welcome.findViewById(R.id.pa_welcome_webview)).getLastLoadedUrl());
		TextView name = (TextView) core.dialogView.findViewById(R.id.pa_text_user_name);
		assertEquals("", name.getText().toString());

		welcome.findViewById(R.id.pa_welcome_ok).performClick();
		waitUntil(() -> name.getText().toString().equals(core.publicData.getNickname()));
		assertTrue(core.sessionManager.isLoggedIn());
	}

	@Test
	public void decliningTheWelcomeReturnsToTheGame() {
		openExample();
		welcomeShown().findViewById(R.id.pa_welcome_decline).performClick();
		waitUntil(this::backInGame);
		assertTrue(leo.isFinishing());
	}

	@Test
	public void theSettingsLinkShowsTheTermsUntilBack() throws Exception {
		savedAccount(player("terms-reader"));
		openExample();
		leo.findViewById(R.id.pa_btn_settings_menu).performClick();
		TextView link = (TextView) leo.settingsPage.findViewById(R.id.pa_welcome_read);
		waitUntil(() -> link.getText() instanceof Spanned);
		ClickableSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class);
		spans[spans.length - 1].onClick(link);

		Dialog terms = ShadowDialog.getLatestDialog();
		assertTrue(terms instanceof TermsDialog && terms.isShowing());
		assertEquals(TERMS, shadowOf((WebView) terms.findViewById(R.id.pa_term_condition_webview)).getLastLoadedUrl());
		terms.findViewById(R.id.pa_term_condition_back).performClick();
		assertFalse(terms.isShowing());
		assertEquals(6, leo.getScreenType());
	}

	@Test
	public void aTopUpAsksForAPhoneNumberThatTheServerChecks() throws Exception {
		int topUp = GameServer.addReward("Phone top-up", 50, true);
		savedAccount(player("top-up"));
		openExample();
		PADRewardJavaScriptInterface page = rewardsPage();
		EarnRewardView rewards = leo.getRewardsScreen();
		page.select(String.valueOf(topUp), "Phone top-up", "5");
		waitUntil(() -> rewards.findViewById(R.id.pa_redeem_layout_btn).getVisibility() == View.VISIBLE);
		rewards.findViewById(R.id.pa_redeem_btn).performClick();
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof InputDialog);
		Dialog input = ShadowDialog.getLatestDialog();
		assertEquals(leo.getString(R.string.pa_msg_input_number_phone), text(input, R.id.dialog_title));

		((EditText) input.findViewById(R.id.dialog_msg)).setText("08-12ab");
		input.findViewById(R.id.dialog_button_right).performClick();
		waitUntil(() -> "Please enter a valid phone number.".equals(dialogMessage()));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_right).performClick();

		rewards.findViewById(R.id.pa_redeem_btn).performClick();
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof InputDialog && ShadowDialog.getLatestDialog() != input);
		Dialog again = ShadowDialog.getLatestDialog();
		((EditText) again.findViewById(R.id.dialog_msg)).setText(" 0812345678 ");
		again.findViewById(R.id.dialog_button_right).performClick();
		// the number passed the check; the reward costs more pocket money than a new player has
		waitUntil(() -> "You need 50 pocket money for this reward.".equals(dialogMessage()));
	}

	@Test
	public void aRewardIsPublishedThroughTheShareDialog() throws Exception {
		savedAccount(player("publisher"));
		openExample();
		rewardsPage().reward("Sky Jump", "0");
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PublishDialog);
		Dialog publish = ShadowDialog.getLatestDialog();
		assertEquals("You earned a reward for trying Sky Jump.", text(publish, R.id.dialog_publish_msg));

		publish.findViewById(R.id.pa_connect_facebook_twitter_layout_button_signup_facebook).performClick();
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ShareResultDialog);
		Dialog share = ShadowDialog.getLatestDialog();
		assertEquals("I earned pocket money in " + core.appLabel + " by trying Sky Jump!", text(share, R.id.dialog_msg));
		share.findViewById(R.id.dialog_button_left).performClick();
		assertFalse(share.isShowing());
	}

	@Test
	public void theGamesEventShowsOnTheDashboardUntilTheDayItIsNotWanted() throws Exception {
		GameServer.endEvents();
		GameServer.addEvent("Summer Cup", "Win the cup this week", "http://127.0.0.1/cup", "Join the cup",
				"<img src=\"http://127.0.0.1/cup.png\"/>");
		try {
			savedAccount(player("event-goer"));
			openExample();
			waitUntil(() -> shown(EventDialog.class) != null);
			Dialog event = shown(EventDialog.class);
			WebView content = (WebView) event.findViewById(R.id.pa_dlg_event_webImg);
			assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("<img src=\"http://127.0.0.1/cup.png\"/>"));

			((CheckBox) event.findViewById(R.id.pa_dlg_event_checkbox)).setChecked(true);
			content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
			assertFalse(event.isShowing());

			int shown = ShadowDialog.getShownDialogs().size();
			openExample();
			waitUntil(() -> true);
			for (Dialog d : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size()))
				assertFalse(d instanceof EventDialog);
		} finally {
			GameServer.endEvents();
		}
	}

	/** The side menu's rewards screen on its rewards tab: the page's "Android" object. */
	private PADRewardJavaScriptInterface rewardsPage() {
		leo.findViewById(R.id.pa_btn_rewards_menu).performClick();
		EarnRewardView rewards = leo.getRewardsScreen();
		((TabHost) rewards.findViewById(R.id.tabhost)).setCurrentTab(1);
		return (PADRewardJavaScriptInterface) shadowOf((WebView) rewards.findViewById(R.id.pa_reward_web_view))
				.getJavascriptInterface("Android");
	}

	/** The last dialog of this kind that was shown. */
	static Dialog shown(Class<?> kind) {
		Dialog last = null;
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (kind.isInstance(d))
				last = d;
		return last;
	}

	private static WelcomeDialog welcomeShown() {
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof WelcomeDialog && ShadowDialog.getLatestDialog().isShowing());
		return (WelcomeDialog) ShadowDialog.getLatestDialog();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
