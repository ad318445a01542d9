/*
 * Shows the same toast as ShowReturnMsgToast: the current account's server return message, shown
 * long, which needs accountData and its result set.
 */
package com.priterio.leo.core;

import android.widget.Toast;

class ShowReturnMsgToastAlt implements Runnable {

	final LoginStateChecker holder;
	
	ShowReturnMsgToastAlt(LoginStateChecker rs)
	{
		holder = rs;
	}
	
	@Override
	public void run()
	{
		Toast.makeText(PAMainActivity.instance, 
				PAManagerCore.getInstance().accountData.result.getReturnMsg(), Toast.LENGTH_LONG).show();
	}
}
