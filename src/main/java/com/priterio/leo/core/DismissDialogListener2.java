/*
 * Dialog button listener whose only action is to dismiss the clicked dialog; it keeps the
 * ShowRewardResultDialog that created it.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
	
	private final ShowRewardResultDialog holder;
	
	DismissDialogListener2(ShowRewardResultDialog actHolder) {
		holder = actHolder;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {		
		
		dialog.dismiss();
	}	
}
