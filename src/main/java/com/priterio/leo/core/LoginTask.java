/*
 * Calls the account creation API synchronously with the app id, the saved auth key and device
 * details, and keeps the result in core.currentAccountData. It posts LoginResponseTask to the main
 * handler only when the reply is a success.
 */
package com.priterio.leo.core;

import android.os.Build;

class LoginTask implements Runnable {
	final PAManagerCore core;

	LoginTask(PAManagerCore core) {
		this.core = core;
	}

	@Override
	public void run() {
		core.currentAccountData = PocketArenaApi.createAccount(PAManagerCore.getInstance().appId, core.sessionManager.loadAuthKey(), "android",
				core.deviceInfo.getDeviceId(), String.valueOf(core.deviceInfo.getSdkVersion()), core.deviceInfo.getLocale(), Build.MANUFACTURER, Build.MODEL,
				String.valueOf(core.deviceInfo.getScreenWidth()), String.valueOf(core.deviceInfo.getScreenHeight()), core.deviceInfo.getCountry(), core.deviceInfo.getLanguage(),
				core.deviceInfo.getTimeZone(), core.deviceInfo.getCarrier());
		// Needs a non-null account, response and return code, with the return code equal to "1"
		// ignoring case. Short-circuit order prevents null dereferences, and a failure posts
		// nothing.
		boolean isError = core.currentAccountData == null || core.currentAccountData.responseData == null || core.currentAccountData.responseData.getReturnCode() == null
				|| !core.currentAccountData.responseData.getReturnCode().equalsIgnoreCase("1");
		if (!isError) {
			core.mainHandler.post(new LoginResponseTask(this));
		}
	}
}
