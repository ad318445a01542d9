/*
 * Forwards each change of the auto-sync switch to the UI controller as command 706, with one
 * string parameter: "1" when checked and "0" when unchecked.
 */
package com.priterio.pyxis.ui.account;

import android.widget.CompoundButton;

import com.priterio.pyxis.ui.UIController;

import java.util.ArrayList;

class AutoSyncCheckListener implements CompoundButton.OnCheckedChangeListener
{

	final FriendSyncSettingView owner;

	AutoSyncCheckListener(FriendSyncSettingView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		ArrayList<String> param = new ArrayList<String>();
		param.add(String.valueOf(isChecked ? 1 : 0));
		UIController.getInstance().onStringList(706, param);

	}

}
