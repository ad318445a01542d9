/*
 * Runnable that registers the Twitter user with the server. It loads the saved account data and
 * copies its user id and token secret into the manager's facebookToken and facebookSecret fields.
 * It then creates a server account from those credentials plus the Twitter profile and device
 * details, and finally starts the activity's session task.
 */
package com.priterio.leo.core;

import android.os.Build;

class TwitterLoginRunnable implements Runnable {
	 TwitterLoginRunnable(final PAMainActivity p0) {
		super();
		this.activity = p0;
	}

	@Override
	public void run() {
		try {
			// accountData is replaced twice, first with the stored session data and then with the
			// server's createAccount response.
			PAManagerCore.getInstance().accountData = PAManagerCore.getInstance().sessionManager.getAccountData();
			PAManagerCore.getInstance().facebookToken = PAManagerCore.getInstance().accountData.getUserId();
			PAManagerCore.getInstance().facebookSecret = PAManagerCore.getInstance().accountData.getTokenSecret();
			PAManagerCore.getInstance().accountData = PocketArenaApi.createAccount("twitter",
							PAManagerCore.getInstance().appId,
							PAManagerCore.getInstance().accountData.getUserId(),
							PAManagerCore.getInstance().accountData.getTokenSecret(),
							"",
							PAManagerCore.getInstance().twitter.getSelf().getId().toString(),
							"",
							PAManagerCore.getInstance().twitter.getSelf().getName(),
							"",
							"",
							"android",
							PAManagerCore.getInstance().deviceInfo.getDeviceId(),
							String.valueOf(PAManagerCore.getInstance().deviceInfo.getAndroidApiLevel()),
							PAManagerCore.getInstance().deviceInfo.getOsVersion(),
							Build.MANUFACTURER,
							Build.MODEL,
							String.valueOf(PAManagerCore.getInstance().deviceInfo.getScreenWidth()),
							String.valueOf(PAManagerCore.getInstance().deviceInfo.getScreenHeight()),
							PAManagerCore.getInstance().deviceInfo.getLanguage(),
							PAManagerCore.getInstance().deviceInfo.getCountry(),
							PAManagerCore.getInstance().deviceInfo.getTimeZone(),
							PAManagerCore.getInstance().deviceInfo.getNetworkType());
			// The Twitter display name is copied into the account only when createAccount returned
			// a non-null result.
			if (PAManagerCore.getInstance().accountData != null) {
				PAManagerCore.getInstance().accountData.setUserName(PAManagerCore.getInstance().twitter.getSelf().getName());
			}
		} catch (Exception e) {
			// Any failure in the steps above is logged and shown to the user as a toast.
			Logger.info("Robin", e.toString());
			PAManagerCore.getInstance().sessionManager.showToastMessage(e.toString());
		}
		// The session task starts on a new thread whether or not account creation succeeded.
		new Thread(activity.sessionTask).start();
	}

	final PAMainActivity activity;
}
