/*
 * Registers an email account for the sign-up form on a background thread. It reloads the stored
 * account and copies its token and token secret into the manager. It then calls createAccount with
 * the form's email, password and user name plus device details, and replaces accountData with the
 * result. Parse and I/O failures are logged and reported through the session manager instead of
 * being thrown.
 */
package com.priterio.leo.core.ui;

import android.os.Build;

import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

class EmailLoginTask implements Runnable  {
	final SignUpView request;

	EmailLoginTask(SignUpView request) {
		this.request = request;
	}
	
	@Override
	public void run() {
		try {
			// loadAccount must return a non-null account, because the next lines call its getters
			// directly.
			PAManagerCore.getInstance().accountData = PAManagerCore.getInstance().sessionManager.loadAccount();
			
			PAManagerCore.getInstance().facebookToken = PAManagerCore.getInstance().accountData.getToken();
			PAManagerCore.getInstance().facebookSecret = PAManagerCore.getInstance().accountData.getTokenSecret();
			
			// The reloaded account's user id and token secret go with the request, and empty
			// strings fill the unused fields. If the call throws, accountData keeps the reloaded
			// account.
			PAManagerCore.getInstance().accountData = PocketArenaApi.createAccount("email", 
					PAManagerCore.getInstance().appId, 
					PAManagerCore.getInstance().accountData.getUserId(),
					PAManagerCore.getInstance().accountData.getTokenSecret(),
					this.request.email, "", this.request.password, this.request.userName, "", "", 
					"android", PAManagerCore.getInstance().deviceInfo.getDeviceId(), 
					String.valueOf(PAManagerCore.getInstance().deviceInfo.getApiLevel()), 
					PAManagerCore.getInstance().deviceInfo.getLocale(), 
					Build.MANUFACTURER, // deviceBrand
					Build.MODEL, // deviceModel
					String.valueOf(PAManagerCore.getInstance().deviceInfo.getScreenWidth()),
					String.valueOf(PAManagerCore.getInstance().deviceInfo.getScreenHeight()),
					PAManagerCore.getInstance().deviceInfo.getAppVersion(),
					PAManagerCore.getInstance().deviceInfo.getTimeZone(),
					PAManagerCore.getInstance().deviceInfo.getCountry(),
					PAManagerCore.getInstance().deviceInfo.getNetworkType()); 
		} catch (XmlPullParserException e) {
			Logger.debug("PocketArena", e.toString());
			
			PAManagerCore.getInstance().sessionManager.reportError(e.toString());
		} catch (IOException e) {
			Logger.debug("PocketArena", e.toString());
			
			PAManagerCore.getInstance().sessionManager.reportError(e.toString());
		}
		// Runs after success and after either caught failure, so the form refreshes in both cases.
		// Any other exception type skips it.
		new Thread(this.request.refreshRunnable).start();
	}
}
