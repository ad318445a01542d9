package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.LocalAccount;
import com.facebook.Session;

/**
 * Stand-in of the Facebook SDK 3.x web dialog (no network): once shown, the local test account
 * sends it at once, so it hands its listener a post id (feed) or a request id with the "to"
 * recipients (apprequests), then closes. A session that is not open gives an error;
 * setUserCancels(true) lets a test take the cancel path.
 */
public class WebDialog extends Dialog {
	private static boolean userCancels;
	private static long lastId;

	private final String action;
	private final Session session;
	private final Bundle parameters;
	private OnCompleteListener listener;

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	WebDialog(Context context, String action, Session session, Bundle parameters) {
		super(context);
		this.action = action;
		this.session = session;
		this.parameters = parameters != null ? parameters : new Bundle();
	}

	/** Whether the user cancels the dialogs from now on (for tests). */
	public static void setUserCancels(boolean cancels) {
		userCancels = cancels;
	}

	public void setOnCompleteListener(OnCompleteListener listener) {
		this.listener = listener;
	}

	@Override
	public void show() {
		super.show();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				complete();
			}
		});
	}

	private void complete() {
		Bundle values = null;
		FacebookException error = null;
		if (userCancels) {
			error = new FacebookOperationCanceledException("User canceled request");
		} else if (session == null || !session.isOpened()) {
			error = new FacebookException("Attempted to use a session that was not open.");
		} else if ("feed".equals(action)) {
			values = new Bundle();
			values.putString("post_id", LocalAccount.ID + "_" + nextId());
		} else {
			values = new Bundle();
			values.putString("request", String.valueOf(nextId()));
			String to = parameters.getString("to");
			String[] recipients = to == null || to.length() == 0 ? new String[0] : to.split(",");
			for (int i = 0; i < recipients.length; i++) {
				values.putString("to[" + i + "]", recipients[i].trim());
			}
		}
		if (listener != null) {
			listener.onComplete(values, error);
		}
		if (isShowing()) {
			dismiss();
		}
	}

	private static synchronized long nextId() {
		return ++lastId;
	}

	public static class FeedDialogBuilder {
		private final Context context;
		private final Session session;
		private final Bundle parameters;
		private OnCompleteListener listener;

		public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
			this.context = context;
			this.session = session;
			this.parameters = parameters;
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			WebDialog dialog = new WebDialog(context, "feed", session, parameters);
			dialog.setOnCompleteListener(listener);
			return dialog;
		}
	}

	public static class RequestsDialogBuilder {
		private final Context context;
		private final Session session;
		private final Bundle parameters;

		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
			this.context = context;
			this.session = session;
			this.parameters = parameters;
		}

		public WebDialog build() {
			return new WebDialog(context, "apprequests", session, parameters);
		}
	}
}
