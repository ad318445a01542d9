package com.priterio.leo.core.ui;

import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.R;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.PAXmlResponseData;

/**
 * The forgotten-password screen (screen 7), opened from the e-mail login: the server mails the
 * password to the address entered. Its title bar's back button returns to the login.
 */
public class AboutView extends LinearLayout implements View.OnClickListener, Runnable {

	final PAMainActivity activity;
	private EditText emailField;
	private String email;

	public AboutView(PAMainActivity activity) {
		super(activity);
		this.activity = activity;
	}

	public void initViews() {
		View rootView = LayoutInflater.from(activity).inflate(R.layout.pa_reset_password_screen, null);
		addView(rootView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		emailField = (EditText) rootView.findViewById(R.id.pa_edittext_email);
		((Button) rootView.findViewById(R.id.pa_button_ok)).setOnClickListener(this);
	}

	public void onClick(View v) {
		ProfileSettingView.hideKeyboard(activity);
		email = emailField.getText().toString().trim();
		if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			PAManagerCore.getInstance().sessionManager.showAlertDialog(activity, activity.getString(R.string.pa_msg_error),
					activity.getString(R.string.pa_msg_email_error));
		} else if (!PAManagerCore.getInstance().sessionManager.isConnected()) {
			PAManagerCore.getInstance().showNoConnecionDialog(activity);
		} else {
			PAManagerCore.getInstance().progressDialogShow(activity, "");
			new Thread(this, "requestPassword").start();
		}
	}

	/** The request, on its own thread; the server's answer is shown in a dialog. */
	public void run() {
		String message = activity.getString(R.string.pa_msg_connect_server_error);
		try {
			PAXmlResponseData response = PocketArenaApi.requestPassword(PAManagerCore.getInstance().appId, email);
			if (response != null)
				message = response.getReturnMsg();
		} catch (Exception e) {
			BugSenseHandler.sendException(e);
		}
		PAManagerCore.getInstance().progressDialogDismiss();
		PAManagerCore.getInstance().sessionManager.showMessageOnUi(activity, activity.getString(R.string.pa_msg_notice), message);
	}
}
