/*
 * Button handler for the maximum-recipients notice: it unchecks the select-all box it was given,
 * because a refused selection means not every friend is selected.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;
import android.widget.CheckBox;

class DialogCancelListener implements DialogInterface.OnClickListener  {
	final FriendItemClickListener owner;
	private final CheckBox selectAllBox;

	DialogCancelListener(FriendItemClickListener owner, CheckBox selectAllBox) {
		this.owner = owner;
		this.selectAllBox = selectAllBox;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int whichButton) {
		this.selectAllBox.setChecked(false);
	}
}
