/*
 * Shows the friend-sync settings: an auto-sync switch and the last sync time. The switch takes its
 * initial state from RequestPrefs only when PreferenceStore holds the "AutoSyncFriend" key. The
 * time text starts from the stored update date. Data passed to loadSettings then overrides both,
 * and a non-empty date from it is saved back to RequestPrefs. User toggles go through
 * AutoSyncCheckListener to the UI controller.
 */
package com.priterio.pyxis.ui.account;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.pyxis.platformlib.social.RequestPrefs;
import com.priterio.pyxis.platformlib.storage.PreferenceStore;
import com.priterio.pyxis.ui.R;
import com.priterio.pyxis.ui.SwitchButton;

import org.json.JSONObject;

public class FriendSyncSettingView extends LinearLayout
{

	private TextView syncTimeText;
	private TextView syncFriendTitle;
	private TextView syncSettingContent;
	private TextView autoSyncTitle;
	private TextView lastSyncText;
	private SwitchButton autoSyncSwitch;
	private CompoundButton.OnCheckedChangeListener changeListener = new AutoSyncCheckListener(this);

	public FriendSyncSettingView(Context context)
	{
		super(context);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root = inflater.inflate(R.layout.pa_setting_synchronize_friend, this, true);

		syncTimeText = (TextView) root.findViewById(R.id.time);
		syncFriendTitle = (TextView) root.findViewById(R.id.pa_setting_txt_sync_friend);
		syncSettingContent = (TextView) root.findViewById(R.id.content_sync_setting);
		autoSyncTitle = (TextView) root.findViewById(R.id.pa_setting_txt_sync_auto);
		lastSyncText = (TextView) root.findViewById(R.id.pa_setting_txt_last_sync);
		autoSyncSwitch = (SwitchButton) root.findViewById(R.id.setting_auto_sync);
		// Without the key the switch keeps whatever state the layout gave it.
		if (PreferenceStore.hasKey("AutoSyncFriend"))
		{
			autoSyncSwitch.setChecked(RequestPrefs.getAutoSyncFriend() == 1 ? true : false);
		}
		setSyncTime(RequestPrefs.getAutoSyncFriendUpdateDate());

		// The listener is registered only after the initial setChecked, so that call cannot reach
		// AutoSyncCheckListener; the setChecked calls in loadSettings happen after registration.
		autoSyncSwitch.setOnCheckedChangeListener(changeListener);

		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	
	private void setSyncTime(String date)
	{
		// A null or empty date shows the placeholder string instead of a blank.
		if (TextUtils.isEmpty(date))
		{
			syncTimeText.setText(getContext().getString(R.string.pa_text_geting_date_info));
		}
		else
			syncTimeText.setText(date);
	}

	/**
	 * Re-reads every label and the switch's on and off texts from string resources.
	 */
	public void refreshTexts()
	{
		syncFriendTitle.setText(R.string.pa_text_sych_friend);
		syncSettingContent.setText(R.string.txt_sync_friend_setting);
		autoSyncTitle.setText(R.string.pa_text_synch_auto);
		lastSyncText.setText(R.string.pa_text_last_synch);
		autoSyncSwitch.setTextOff(getContext().getString(R.string.pa_text_off));
		autoSyncSwitch.setTextOn(getContext().getString(R.string.pa_text_on));
	}

	
	public void loadSettings(JSONObject syncSetting)
	{
		try
		{
			if (syncSetting != null)
			{

				// get throws when "mysetting" is absent, and the cast fails when it is not an
				// object. Either way the catch below logs it and leaves the switch and time
				// untouched.
				JSONObject sObj = (JSONObject) syncSetting.get("mysetting");
				String isAutoSync = sObj.optString("autosyncset");

				// An absent or empty "autosyncset" keeps the current switch state. Any value other
				// than "1" unchecks it, for example "0" or "true".
				if (!TextUtils.isEmpty(isAutoSync))
				{
					autoSyncSwitch.setChecked(isAutoSync.equals("1"));
				}

				String date = ((JSONObject) syncSetting.get("mysetting")).optString("lastsyncdate");

				if (!TextUtils.isEmpty(date))
				{
					// Only a non-empty date is stored, so an empty server value never erases the
					// saved one, though setSyncTime below still shows the placeholder for it.
					RequestPrefs.setAutoSyncFriendUpdateDate(date);
				}

				setSyncTime(date);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
