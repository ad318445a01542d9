/*
 * Toast with a custom layout that holds the app icon, a title and a message. The constructor
 * inflates the layout once and keeps the title and message views, so setTitle and setMessage only
 * change their text. Callers pass getView() to setView before show().
 */
package com.priterio.leo.core.gcm;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.priterio.leo.R;

public class PushToast extends Toast {
	private Context context;
	private LayoutInflater layoutInflater;
	private View toastView;
	private TextView titleView;
	private TextView messageView;

	public PushToast(Context context) {
		super(context);
		this.context = context;
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent because a toast view is shown in its own window.
		toastView = layoutInflater.inflate(R.layout.pa_push_toast, null);

		titleView = (TextView) toastView
				.findViewById(R.id.pa_push_toast_title);
		messageView = (TextView) toastView
				.findViewById(R.id.pa_push_toast_message);

		ImageView pushIcon = (ImageView) toastView
				.findViewById(R.id.pa_push_toast_icon);
		// If the icon lookup fails, the error is logged and the layout's own image stays.
		try {
			pushIcon.setImageDrawable(this.context.getPackageManager()
					.getApplicationIcon(this.context.getPackageName()));
		} catch (Exception ex) {
			Log.i("GCM", "PAPushToast: error: " + ex.toString());

		}
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	@Override
	public View getView() {
		return toastView;
	}

}
