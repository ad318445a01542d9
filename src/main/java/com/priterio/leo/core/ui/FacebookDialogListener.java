package com.priterio.leo.core.ui;

import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

//The listener related to the user interactions on the dialog box - facebook
class FacebookDialogListener implements Facebook.DialogListener {
    final FriendListView owner;
    private boolean handled;
    
    FacebookDialogListener(FriendListView friend) {
    	owner = friend;
    	handled = false;
    }
    //cancel actiion
	public void onCancel() {
		// Cancel closes the progress dialog directly, without any message.
		owner.dismissProgressDialog();		
	}
    //complete action
	public void onComplete(Bundle values) {
		String postId = values.getString("request");
		// Without a "request" value in the bundle, onComplete does nothing else.
		if (postId != null) {
		  //if not null report the request to the server on a worker thread
		  (new Thread(new FacebookRequestRunnable(this))).start();
		  
		}

	}
	//on error
	public void onError(DialogError e) {
		// The error dialog is built on the UI thread through runOnUiThread.
		FriendListView.activity.runOnUiThread(new FacebookNetErrorRunnable(this));
	}
	//on facebook error
	public void onFacebookError(FacebookError e) {
		FriendListView.activity.runOnUiThread(new FacebookErrorRunnable(this));
		 
	}
}
