/*
 * Button handler for the over-50 notice. Pressing it changes nothing, so the first 50 selections
 * stay in place.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener  {
	final SelectAllCheckListener2 owner;

	NoOpDialogClickListener(SelectAllCheckListener2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int paramInt) {}
}
