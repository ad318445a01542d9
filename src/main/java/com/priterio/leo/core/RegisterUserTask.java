/*
 * Creates a guest account on the server from the push id and device details and stores it in
 * PAManagerCore. On success it fetches the user's public info and posts GuestAccountCreatedTask to
 * the core's main handler. On failure it sets pushMessage to the error text and posts
 * ShowErrorToastTask instead.
 */
package com.priterio.leo.core;

import android.os.Build;

import com.priterio.leo.R;

class RegisterUserTask implements Runnable {

	final PAManagerCore core;
	
	RegisterUserTask(PAManagerCore coreInstance)
	{
		core = coreInstance;
	}
	
	@Override
	public void run() {
		boolean successy = false;
		core.accountData = PocketArenaApi.createAccount(										
				PAManagerCore.getInstance().appId,
				core.sessionManager.getPushId(),
				"android",
				core.deviceInfo.getDeviceId(),
				String.valueOf(core.deviceInfo.getAppVersionCode()), 
				core.deviceInfo.getLanguage(), 
				Build.MANUFACTURER, 
				Build.MODEL,
				String.valueOf(core.deviceInfo.getScreenWidth()),
				String.valueOf(core.deviceInfo.getScreenHeight()), 
				core.deviceInfo.getCarrier(), 
				core.deviceInfo.getConnectionType(),
				core.deviceInfo.getIpAddress(),
				core.deviceInfo.getTimeZone());
		// Success means the server answered with return code "1", compared ignoring case; a null
		// account, result or code counts as failure.
		if (core.accountData != null && core.accountData.result != null && core.accountData.result.getReturnCode() != null
				&& core.accountData.result.getReturnCode().equalsIgnoreCase("1"))
		{
			successy = true;
		}
		
		boolean fail = false;
		if (successy)
		{
			core.publicData = PocketArenaApi.getUserInfo3(PAManagerCore.getInstance().accountData.getUserId(), PAManagerCore.getInstance().accountData.getSecret());
		}
		else
		{
			fail = true;
		}
		
		if (!fail)
		{
			core.mainHandler.post(new GuestAccountCreatedTask(this));
		}
		else
		{
			// For example, code "0" with a message shows that message, while a null account,
			// result or code shows the generic no-connection string.
			if (core.accountData != null && core.accountData.result != null && core.accountData.result.getReturnCode() != null
					&& !core.accountData.result.getReturnCode().equalsIgnoreCase("1"))
			{
				core.pushMessage = core.accountData.result.getReturnMsg();
			}
			else
			{
				core.pushMessage = core.appContext.getString(R.string.pa_no_connect_to_pa);
			}
			core.mainHandler.post(new ShowErrorToastTask(this));
		}
	}

}
