/*
 * Shows the current account's server return message as a long toast; accountData and its result
 * must be set first.
 */
package com.priterio.leo.core;

import android.widget.Toast;

class ShowReturnMsgToast implements Runnable {

	final LoginStateChecker holder;
	
	ShowReturnMsgToast(LoginStateChecker rs)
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
