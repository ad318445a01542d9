package com.priterio.leo.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import com.priterio.leo.R;
import com.priterio.leo.core.PADJavaScriptInterface;
import com.priterio.leo.core.PADRewardJavaScriptInterface;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.ui.EarnRewardView;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rewards screen from the side menu. Its two tabs are web pages that call the screen's
 * "Android" object (here the test calls it as the page would): the earn page's offer pays pocket
 * money once its app is installed, and the rewards page's reward is redeemed with it.
 */
public class RewardsJobTest extends LeoExampleTest {

	private static final String OFFER = "com.example.skyjump";

	@After
	public void offerTakenOff() {
		GameServer.unregisterGame(OFFER);
	}

	@Test
	public void anInstalledOfferPaysPocketMoneyThatARewardIsRedeemedWith() throws Exception {
		int offer = GameServer.registerGame(OFFER, OFFER, "Sky Jump");
		int reward = GameServer.addReward("Sky Jump T-shirt", 100, false);
		openExample();
		leo.findViewById(R.id.pa_btn_rewards_menu).performClick();
		EarnRewardView rewards = leo.getRewardsScreen();
		TabHost tabs = (TabHost) rewards.findViewById(R.id.tabhost);
		tabs.setCurrentTab(0); // the earn tab, which a device opens first
		PADJavaScriptInterface earnPage = (PADJavaScriptInterface) shadowOf(
				(WebView) rewards.findViewById(R.id.pa_earn_web_view)).getJavascriptInterface("Android");

		earnPage.install(OFFER, String.valueOf(offer), "market://details?id=" + OFFER);
		Intent store = shadowOf(leo).getNextStartedActivity();
		assertEquals("market://details?id=" + OFFER, store.getDataString());
		PackageInfo installed = new PackageInfo();
		installed.packageName = OFFER;
		installed.applicationInfo = new ApplicationInfo();
		installed.applicationInfo.packageName = OFFER;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		tabs.setCurrentTab(1);
		tabs.setCurrentTab(0);
		waitUntil(() -> message(ShadowDialog.getLatestDialog()).contains("100"));
		assertEquals("100", points());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_left).performClick();

		tabs.setCurrentTab(1);
		PADRewardJavaScriptInterface rewardsPage = (PADRewardJavaScriptInterface) shadowOf(
				(WebView) rewards.findViewById(R.id.pa_reward_web_view)).getJavascriptInterface("Android");
		rewardsPage.select(String.valueOf(reward), "Sky Jump T-shirt", "1");
		waitUntil(() -> rewards.findViewById(R.id.pa_redeem_layout_btn).getVisibility() == View.VISIBLE);
		Button redeem = (Button) rewards.findViewById(R.id.pa_redeem_btn);
		assertEquals("Redeem", redeem.getText().toString());
		redeem.performClick();
		waitUntil(() -> message(ShadowDialog.getLatestDialog()).equals(leo.getString(R.string.pa_reward_redeem_successfully)));
		assertEquals("0", points());
		assertTrue(GameServer.log().contains("requestReward " + core.accountData.getUserId() + " Sky Jump T-shirt "));

		// a later offer that is taken but not installed yet: the earn page lists the offers again
		long listed = GameServer.log().stream().filter(l -> l.startsWith("getAdsXML ")).count();
		earnPage.install("com.example.later", "99", "market://details?id=com.example.later");
		tabs.setCurrentTab(0);
		waitUntil(() -> GameServer.log().stream().filter(l -> l.startsWith("getAdsXML ")).count() > listed);
	}

	/** The player's pocket money on the server. */
	private String points() {
		return PocketArenaApi.getUserInfo3(core.accountData.getUserId(), core.accountData.getToken()).getDescription();
	}

	/** The message of a leo dialog that shows, or "". */
	static String message(Dialog dialog) {
		TextView text = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(R.id.dialog_msg);
		return text == null ? "" : text.getText().toString();
	}
}
