/*
 * Shows one popup per push message. The layout and text are chosen by the push type string given
 * to the constructor. The constructor sets up the window and buttons, lets bindPush fill the text
 * and parse the body as JSON, and lets a "challengefriend" type override the result. The accept
 * button then sends a type-specific list to UIController and closes the popup. AppLifecycle is
 * disabled from construction until dismissal or cancel.
 */
package com.priterio.pyxis.ui.challenge;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.int_.Notification;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.UIController;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PushPopupDialog extends Dialog implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener, android.view.View.OnClickListener {

	private TextView titleText, bodyText1, bodyText2;
	ImageView image;
	private TextView commandText;
	/**
	 * Filled only for "challengefriend", from the raw body, and for "recommendchallenge", from the
	 * JSON. While it stays empty, accept sends no challenge event.
	 */
	private String challengeUserNo = "";
	/**
	 * These fields belong to each instance, so every popup keeps its own type and context.
	 */
	private String pushType = "";
	private Context pushContext;
	/**
	 * Stays null for "acceptfriend", whose body is shown as plain text without parsing.
	 */
	JSONObject parsedData;

	public PushPopupDialog(Context context, String noticeStyle, String body, DialogInterface.OnDismissListener onDismissListener) {
		super(context);
		pushType = noticeStyle;
		pushContext = context;

		// Window features must be requested before setContentView.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		setContentView(R.layout.pa_dialog_push_popup);
		// Re-enabled by onDismiss or onCancel.
		AppLifecycle.setEnabled(false);
		// Replaced by the wrapper below when a caller listener is given.
		setOnDismissListener(this);
		titleText = (TextView) findViewById(R.id.pa_dialog_push_popup_txt_title);
		bodyText1 = (TextView) findViewById(R.id.txt_body_1);
		bodyText2 = (TextView) findViewById(R.id.txt_body_2);
		commandText = (TextView) findViewById(R.id.text_command);
		image = (ImageView) findViewById(R.id.image);
		findViewById(R.id.pa_dialog_challenge_result_btn_exit).setOnClickListener(this);
		findViewById(R.id.button_accept_challenge).setOnClickListener(this);
		findViewById(R.id.close_button).setOnClickListener(this);
		bindPush(context, body);

		// A non-null listener runs after this dialog's own onDismiss.
		if (onDismissListener != null)
			setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) {
					PushPopupDialog.this.onDismiss(dialog);
					onDismissListener.onDismiss(dialog);
				}
			});

		// This runs after bindPush, so its title, body and button text override what bindPush set.
		// The body itself is used as the user number to challenge.
		if (pushType.equals("challengefriend")) {
			titleText.setText(pushContext.getString(R.string.pa_txt_friend_accept));
			bodyText1.setText(pushContext.getString(R.string.pa_txt_challenge_friend));
			image.setVisibility(View.GONE);
			bodyText2.setVisibility(View.GONE);
			commandText.setText(R.string.pa_text_ok);
			challengeUserNo = body;
		}
	}

	private void bindPush(Context context, String body) {

		// The second body line is hidden for every type.
		bodyText2.setVisibility(View.GONE);

		if (pushType.equals("acceptfriend")) {

			titleText.setText(pushContext.getString(R.string.pa_txt_friend_accept));
			bodyText1.setText(body);
			image.setVisibility(View.GONE);
			commandText.setText(R.string.pa_text_ok);
			((NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).cancel(Notification.typeFromName("acceptfriend"));
		} else {
			// Every type other than "acceptfriend" is parsed as JSON.
			parsedData = JsonResults.parseJson(body);

			if (pushType.equals("requestchallenged")) {
				// getString throws when "usernick" is missing. In that case the title is already
				// set, the body keeps its layout text, and the notification is not cancelled.
				try {
					titleText.setText(pushContext.getString(R.string.pa_text_setting_challenge_request));
					bodyText1.setText(String.format(pushContext.getString(R.string.pa_content_challenge_request), parsedData.getString("usernick")));
					((NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).cancel(Notification.typeFromName("requestchallenged"));
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}

			if (pushType.equals("requestfriend")) {
				String text = pushContext.getString(R.string.pa_txt_request_friend_to_you, parsedData.optString("username"));
				bodyText1.setText(text);
				titleText.setText(pushContext.getString(R.string.pa_text_setting_friend_request));
				image.setVisibility(View.GONE);
				commandText.setText(R.string.pa_txt_friend_accept);
				((NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).cancel(Notification.typeFromName("requestfriend"));
			}

			if (pushType.equals("notice")) {
				titleText.setText(parsedData.optString("noticetitle"));
				image.setVisibility(View.GONE);
				bodyText1.setText(parsedData.optString("noticecontent"));
				commandText.setText(R.string.pa_text_ok);
				((NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).cancel(Notification.typeFromName("notice"));
			}

			if (pushType.equals("recommendchallenge")) {
				titleText.setText(R.string.pa_text_challenge_recommendation);
				image.setVisibility(View.GONE);
				bodyText1.setText(context.getString(R.string.pa_text_ask_complete_with, parsedData.optString("usernick")));
				commandText.setText(R.string.pa_text_btn_challenge);
				challengeUserNo = parsedData.optString("opponentappuserno");
				((NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).cancel(Notification.typeFromName("notice"));
			}
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		AppLifecycle.setEnabled(true);
	}

	@Override
	public void onClick(View view) {

		// Close and exit only dismiss; the accept branch below handles its own ids separately.
		if (view.getId() == R.id.close_button || view.getId() == R.id.pa_dialog_challenge_result_btn_exit) {
			dismiss();
		}

		if (view.getId() == R.id.button_accept_challenge) {

			if (pushType.equals("requestchallenged")) {

				if (parsedData != null) {
					ArrayList<String> data = new ArrayList<String>();
					// If "competeno" is missing, the exception is caught and an empty list is
					// still sent under event 804.
					try {
						data.add(parsedData.getString("competeno"));
					} catch (JSONException exception) {
						exception.printStackTrace();
					}
					UIController.getInstance().onStringList(804, data);
				}

			} else if (pushType.equals("requestfriend")) {

				if (parsedData != null) {
					ArrayList<String> data = new ArrayList<String>();
					// If only "friendappuserno" is present, a one-element list is sent under event
					// 304.
					try {
						data.add(parsedData.getString("friendappuserno"));
						data.add(parsedData.getString("frienduserno"));
					} catch (JSONException exception) {
						exception.printStackTrace();
					}
					UIController.getInstance().onStringList(304, data);
				}
			} else if (pushType.equals("challengefriend")) {
				if (!TextUtils.isEmpty(challengeUserNo)) {
					ArrayList<String> data = new ArrayList<String>();
					data.add(challengeUserNo);
					UIController.getInstance().onStringList(801, data);
				}
			} else if (pushType.equals("recommendchallenge")) {
				if (!TextUtils.isEmpty(challengeUserNo)) {
					ArrayList<String> data = new ArrayList<String>();
					data.add(challengeUserNo);
					UIController.getInstance().onStringList(801, data);
				}
			}

			// Accept always closes the popup. For types with no branch above, such as "notice" or
			// "acceptfriend", closing is all it does.
			dismiss();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		AppLifecycle.setEnabled(true);
	}
}
