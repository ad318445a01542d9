package com.priterio.leo.core;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

/**
 * The "Android" object of the earn page (the ads of EarnRewardView's earn tab). An ad app to
 * install is remembered, so that its reward is asked for once it is installed (checkInstallation),
 * and its store page opens; a Facebook ad's reward is asked for at once.
 */
public class PADJavaScriptInterface {

	final PAMainActivity activity;

	public PADJavaScriptInterface(PAMainActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void install(String packageName, String adsNo, String url) {
		activity.getRewardsScreen().savePackageForCheck(packageName, adsNo);
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	@JavascriptInterface
	public void facebookReward(String adsNo) {
		activity.getRewardsScreen().requestFacebookReward(adsNo);
	}
}
