/*
 * Listener for the Twitter authorization dialog. It reads the OAuth verifier from the callback
 * URL, runs the action stored in the worker's pendingAction, and then resets pendingAction to -1.
 */
package com.priterio.leo.core;

import android.net.Uri;
import android.widget.Toast;

import com.twitter.android.TwitterDialog;

class TwitterDialogListener implements TwitterDialog.TwDialogListener {
	 TwitterDialogListener(final TwitterDialogRunnable p0) {
		super();
		this.parent = p0;
	}

	public void onComplete(final String value) {
		Uri uri = Uri.parse(value);
		// Only a URL whose scheme matches the app's callback scheme is handled. If it carries a
		// verifier, action 1 fetches the token, action 2 sends the stored tweet text, and any
		// other value does nothing.
		if (uri != null && uri.getScheme().equalsIgnoreCase(PAManagerCore.getInstance().callbackScheme)) {
			String oauth_verifier = uri.getQueryParameter("oauth_verifier");
			if (oauth_verifier != null) {
				switch (parent.task.pendingAction) {
					case 1:
						parent.task.storage.fetchTwitterToken(oauth_verifier);
						break;
					case 2:
						parent.task.storage.sendTweet(oauth_verifier, parent.task.tweetText);
						break;
					default:
						break;
				}

				parent.task.pendingAction = -1;
			}
		}
	}

	public void onError(final String value) {
		// Resetting pendingAction here means a later dialog completion does not replay the failed
		// action. The error text is shown as a short toast.
		parent.task.pendingAction = -1;
		Toast.makeText(PAMainActivity.getInstance(), value, Toast.LENGTH_SHORT).show();
	}

	final TwitterDialogRunnable parent;
}
