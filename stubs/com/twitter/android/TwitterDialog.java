package com.twitter.android;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in of the Twitter sample's sign-in dialog (no network): its authorization page (a URL from
 * Twitter.getAuthorizationUrl) is answered at once by the one local test account, so once shown it
 * hands the app's callback URL with the verifier to onComplete and closes; an unknown request
 * token gives onError. setUserCancels(true) lets a test take the path where the user refuses.
 */
public class TwitterDialog extends Dialog {
	private static boolean userCancels;

	private final String url;
	private final TwDialogListener listener;

	public interface TwDialogListener {
		void onComplete(String value);

		void onError(String value);
	}

	public TwitterDialog(Context context, String url, TwDialogListener listener) {
		super(context);
		this.url = url;
		this.listener = listener;
	}

	/** Whether the user refuses the sign-in from now on (for tests). */
	public static void setUserCancels(boolean cancels) {
		userCancels = cancels;
	}

	@Override
	public void show() {
		super.show();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (isShowing()) {
					dismiss();
				}
				if (userCancels) {
					listener.onError("The user denied the sign-in.");
					return;
				}
				String redirect = Twitter.authorizeRequest(url);
				if (redirect == null) {
					listener.onError("Invalid or expired request token.");
				} else {
					listener.onComplete(redirect);
				}
			}
		});
	}
}
