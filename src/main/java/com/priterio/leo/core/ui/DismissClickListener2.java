/*
 * Dialog button listener that only dismisses the dialog it was pressed in.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {
	final FriendListView owner;DismissClickListener2(FriendListView friend) {owner = friend;}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();      	
	}     
}
