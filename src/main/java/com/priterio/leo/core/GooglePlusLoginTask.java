/*
 * Signs in with the stored account under the "googleplus" login type. It loads the saved account,
 * registers it with the server using the profile in PAMainActivity.userData and the device
 * details, and stores the returned account in the shared PAManagerCore singleton. Whatever the
 * outcome, it then starts the activity's sessionTask on a new thread, so the session step always
 * follows this one.
 */
package com.priterio.leo.core;

import android.os.Build;

class GooglePlusLoginTask implements Runnable {

	private final PAMainActivity activity;

	GooglePlusLoginTask(PAMainActivity act)
	{
		activity = act;
	}
	
	@Override
	public void run() {
		try
		{
			PAManagerCore.getInstance().accountData = PAManagerCore.getInstance().sessionManager.loadAccount();
			// Copies the stored user id and secret into facebookToken and facebookSecret before
			// the server call replaces accountData.
			PAManagerCore.getInstance().facebookToken = PAManagerCore.getInstance().accountData.getUserId();
			PAManagerCore.getInstance().facebookSecret = PAManagerCore.getInstance().accountData.getSecret();
			// Java evaluates every argument, including the stored account's user id and secret,
			// before this assignment replaces accountData with the server's answer.
			PAManagerCore.getInstance().accountData = PocketArenaApi.createAccount(
					"googleplus",
					PAManagerCore.getInstance().appId,
					PAManagerCore.getInstance().accountData.getUserId(),
					PAManagerCore.getInstance().accountData.getSecret(),
					PAMainActivity.userData.getId(),
					PAMainActivity.userData.getName(),
					"",
					PAMainActivity.userData.getEmail(),
					PAMainActivity.userData.getGender(),
					PAMainActivity.userData.getBirthday(),				
					"android",
					PAManagerCore.getInstance().deviceInfo.getDeviceId(),
					String.valueOf(PAManagerCore.getInstance().deviceInfo.getAppVersionCode()),
					PAManagerCore.getInstance().deviceInfo.getLanguage(), 
					Build.MANUFACTURER, 
					Build.MODEL,
					String.valueOf(PAManagerCore.getInstance().deviceInfo.getScreenWidth()),
					String.valueOf(PAManagerCore.getInstance().deviceInfo.getScreenHeight()), 
					PAManagerCore.getInstance().deviceInfo.getCarrier(), 
					PAManagerCore.getInstance().deviceInfo.getConnectionType(),
					PAManagerCore.getInstance().deviceInfo.getIpAddress(),
					PAManagerCore.getInstance().deviceInfo.getTimeZone());

			// A null answer skips the email copy and leaves accountData null; otherwise the email
			// comes from the local profile.
			if (PAManagerCore.getInstance().accountData != null)
			{
				PAManagerCore.getInstance().accountData.setEmail(PAMainActivity.userData.getEmail());
			}
		}
		catch (Exception ex)
		{
			// Any failure, including a null stored account, is logged and reported through the
			// session manager instead of ending the flow.
			Logger.info("Morgan", ex.toString());
			PAManagerCore.getInstance().sessionManager.reportError(ex.toString());
		}
		
		// Sits outside the try, so sessionTask is started even when the sign-in failed.
		new Thread(activity.sessionTask).start();
	}	
}
