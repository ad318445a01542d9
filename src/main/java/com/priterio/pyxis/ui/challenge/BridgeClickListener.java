/*
 * Click handler that sends its fixed key and value, key first, as a two-element string list to the
 * UIController singleton under code 304.
 */
package com.priterio.pyxis.ui.challenge;

import android.view.View;

import com.priterio.pyxis.ui.UIController;

import java.util.ArrayList;

class BridgeClickListener implements View.OnClickListener {
	private final String pairKey;
	private final String pairValue;

	final PlayerProfileDialog dialog;

	BridgeClickListener(PlayerProfileDialog dialog, String key, String value) {
		this.dialog = dialog;
		pairKey = key;
		pairValue = value;
	}

	public void onClick(View v) {
		// create new array list of strings
		ArrayList<String> list = new ArrayList<String>();
		// add pair of string
		list.add(pairKey);
		list.add(pairValue);
		UIController.getInstance().onStringList(304, list);
	}
}
