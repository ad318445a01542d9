/*
 * Builds the "other" settings section: its labels plus logout, help, version and language buttons.
 * Help, version and language clicks each go straight to the UI controller as events. A logout
 * click first goes through confirmLogout, whose dialog sends the logout event only from its
 * confirm button. refreshLabels sets the label texts from string resources and can be called any
 * time after construction.
 */
package com.priterio.pyxis.ui.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.pyxis.ui.DialogUtils;
import com.priterio.pyxis.ui.R;

public class OtherSettingsView extends LinearLayout {
	/**
	 * Package-visible copy of the constructor's context.
	 */
	Context context;
	
	private TextView otherLabel;
	private TextView languageLabel;
	private TextView versionLabel;
	private TextView helpLabel;
	private TextView signOutLabel;

	public OtherSettingsView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.pa_setting_other, this, true);
		// The section fills the parent's width and is only as tall as its content.
		setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		otherLabel = (TextView) view.findViewById(R.id.pa_setting_txt_other);
		languageLabel = (TextView) view.findViewById(R.id.pa_setting_txt_language);
		versionLabel = (TextView) view.findViewById(R.id.pa_setting_txt_version);
		helpLabel = (TextView) view.findViewById(R.id.pa_setting_txt_help);
		signOutLabel = (TextView) view.findViewById(R.id.pa_setting_txt_signout);
		
		view.findViewById(R.id.frgm_setting_btn_logout).setOnClickListener(new LogoutClickListener(this));
		view.findViewById(R.id.frgm_setting_btn_help).setOnClickListener(new HelpClickListener(this));
		view.findViewById(R.id.frgm_setting_btn_version).setOnClickListener(new VersionClickListener(this));
		view.findViewById(R.id.frgm_setting_btn_language).setOnClickListener(new LanguageClickListener(this));
	}

	/**
	 * Passes null as the cancel button's listener, so only the confirm button carries a listener
	 * that sends an event.
	 */
	final void confirmLogout() {
		DialogUtils.showTwoButtonDialog(getContext(),
				getContext().getString(R.string.pa_title_notice),
				getContext().getString(R.string.pa_msg_confirmlogout),
				getContext().getString(R.string.pa_txt_logout),
				getContext().getString(R.string.pa_text_cancel),
				new LogoutConfirmListener(this), null);
	}

	/**
	 * Texts are set from resources here, not in the constructor, so until this is called the
	 * labels show whatever the layout defines.
	 */
	public void refreshLabels() {
		otherLabel.setText(R.string.pa_text_other);
		languageLabel.setText(R.string.pa_text_language);
		versionLabel.setText(R.string.pa_text_setting_version);
		helpLabel.setText(R.string.pa_text_setting_help);
		signOutLabel.setText(R.string.pa_text_setting_sign_out);
	}
}
