package com.facebook.android;

import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * A Graph request listener that only logs failures; subclasses handle the answer.
 */
public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {

	public void onError(Exception e, Object state) {
		Log.e("Facebook", e.getMessage() != null ? e.getMessage() : e.toString());
	}

	public void onFacebookError(FacebookError e, Object state) {
		onError(e, state);
	}

	public void onFileNotFoundException(FileNotFoundException e, Object state) {
		onError(e, state);
	}

	public void onIOException(IOException e, Object state) {
		onError(e, state);
	}

	public void onMalformedURLException(MalformedURLException e, Object state) {
		onError(e, state);
	}
}
