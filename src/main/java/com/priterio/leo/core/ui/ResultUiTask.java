/*
 * Checks the profile view's responseData. Return code "1" posts ResultSuccessUi, any other code
 * posts ResultErrorUi, and null shows the no-connection dialog directly. The progress dialog is
 * dismissed first in all three cases.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAManagerCore;

class ResultUiTask implements Runnable {
	final ProfileSettingView owner;

	ResultUiTask(ProfileSettingView parent) {
		owner = parent;
	}

	@Override
	public void run() {
		if (owner.responseData != null){
			if (owner.responseData.getReturnCode().equalsIgnoreCase("1")){
				PAManagerCore.getInstance().progressDialogDismiss();
				PAManagerCore.getInstance().mainHandler.post(new ResultSuccessUi(this));
			}
			else{
				PAManagerCore.getInstance().progressDialogDismiss();
				PAManagerCore.getInstance().mainHandler.post(new ResultErrorUi(this));
			}
		}
		else{
			PAManagerCore.getInstance().progressDialogDismiss();
			PAManagerCore.getInstance().showNoConnecionDialog(owner.activity);
		}
	}
	
}
