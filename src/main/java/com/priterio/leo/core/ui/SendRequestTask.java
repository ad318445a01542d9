/*
 * Reloads the saved sign-up account into the core and sends the profile view's edited fields
 * through updateUserInfo, storing the answer in responseData. It then starts the view's
 * saveRunnable on a new thread.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;

class SendRequestTask implements Runnable {
	final ProfileSettingView owner;
	
	SendRequestTask(ProfileSettingView parent){
		owner = parent;
	}
	
	@Override
	public void run() {
		PAManagerCore.getInstance().accountData = PAManagerCore.getInstance().sessionManager.loadSignUpInfo();
		// The username fills both of the first two text parameters. The birth year and the
		// password are read from their text fields at the moment of the call.
		owner.responseData = PocketArenaApi.updateUserInfo(PAManagerCore.getInstance().accountData.getUserId(), 
				PAManagerCore.getInstance().accountData.getToken(), 
				owner.username, owner.username, owner.gender, owner.yearBornField.getText().toString(), 
				owner.friendState, owner.challengeState, owner.eventState,
				owner.email,owner.password1Field.getText().toString());
		
		// Started only after responseData is assigned, so that runnable sees this request's
		// result.
		new Thread(owner.saveRunnable).start();
	}
}
