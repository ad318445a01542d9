/*
 * Whichever dialog button is pressed, the bound item's product name is sent alone in a list to
 * UIController under code 807.
 */
package com.priterio.pyxis.ui.adapter;

import android.content.DialogInterface;

import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.model.ProductDetails;

import java.util.ArrayList;

class ChallengeDeleteCallback implements DialogInterface.OnClickListener {
	
	final RequestedChallengeAdapter host;
	/**
	 * Captured at construction, so the later click reports the item the dialog was opened for.
	 */
	private final ProductDetails item;
	
	ChallengeDeleteCallback(RequestedChallengeAdapter host, ProductDetails item) {
		this.host = host;
		this.item = item;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		ArrayList<String> messageList = new ArrayList<String>();
		messageList.add(item.getProductName());
		UIController.getInstance().onStringList(807, messageList);		
	}
}
