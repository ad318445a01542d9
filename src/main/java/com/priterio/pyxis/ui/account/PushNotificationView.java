/*
 * Settings section with one push-notification switch and a challenge-request row. When the user
 * toggles the switch, PushSwitchChangeListener sends the new state as an event. bindSettings sets
 * the switch from a settings object without firing that listener. The challenge row has its own
 * click listener, and refreshLabels reloads the label and switch texts from resources.
 */
package com.priterio.pyxis.ui.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.SwitchButton;

import org.json.JSONObject;

public class PushNotificationView extends LinearLayout {
	private TextView notifyLabel;
	private TextView friendLabel;
	private TextView challengeLabel;
	private SwitchButton notificationSwitch;

	/**
	 * A single listener instance is kept in a field so bindSettings can detach and reattach it. It
	 * is created before the constructor body runs.
	 */
	private CompoundButton.OnCheckedChangeListener checkListener = new PushSwitchChangeListener(this);

	public PushNotificationView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.pa_setting_push_notification, this, true);
		setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		notificationSwitch = (SwitchButton) view.findViewById(R.id.setting_friend_request);
		notificationSwitch.setOnCheckedChangeListener(checkListener);
		view.findViewById(R.id.setting_challenge_request).setOnClickListener(new ChallengeClickListener(this));
		
		notifyLabel = (TextView) view.findViewById(R.id.pa_setting_txt_push_notify);
		friendLabel = (TextView) view.findViewById(R.id.pa_setting_txt_push_friend);
		challengeLabel = (TextView) view.findViewById(R.id.pa_setting_txt_push_challenge);
	}

	public void refreshLabels() {
		notifyLabel.setText(R.string.pa_text_push_notification);
		friendLabel.setText(R.string.pa_text_setting_friend_request);
		challengeLabel.setText(R.string.pa_text_setting_challenge_request);
		
		// The switch's on and off texts also come from resources, so they are refreshed together
		// with the labels.
		notificationSwitch.setTextOff(getContext().getString(R.string.pa_text_off));
		notificationSwitch.setTextOn(getContext().getString(R.string.pa_text_on));
	}

	public void bindSettings(JSONObject settings) {
		if(settings != null) {
			// Detaching the listener first keeps the programmatic setChecked from sending event
			// 705.
			notificationSwitch.setOnCheckedChangeListener(null);
			// Only the string "1" checks the switch; "0", a missing key or any other value
			// unchecks it.
			notificationSwitch.setChecked(settings.optString("message").equalsIgnoreCase("1"));
			notificationSwitch.setOnCheckedChangeListener(checkListener);
		}
	}
}
