/*
 * Callback for a Facebook SDK dialog. On success it sends an asynchronous Graph request to the
 * path given by the app's own id and hands the response to a FacebookRequestListener that carries
 * the text to post. The error, Facebook-error and cancel callbacks do nothing.
 */
package com.priterio.leo.core;

import android.os.Bundle;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

class FacebookDialogListener implements Facebook.DialogListener {
	@Override
	public void onComplete(final Bundle values) {
		AsyncFacebookRunner mAsyncRunner = new AsyncFacebookRunner(PAManagerCore.getInstance().facebook);
		// FacebookRequestListener is an inner class of PocketStorage, so it is created through the
		// owner instance and can reach that storage.
		mAsyncRunner.request(PAManagerCore.getInstance().facebook.getAppId().toString(), owner.new FacebookRequestListener(text));
	}

	@Override
	public void onFacebookError(final FacebookError error) {
	}

	@Override
	public void onError(final DialogError e) {
	}

	@Override
	public void onCancel() {
	}

	 FacebookDialogListener(final PocketStorage p0, final String _data) {
		super();
		this.owner = p0;
		this.text = _data;
	}

	final PocketStorage owner;
	private final String text;
}
