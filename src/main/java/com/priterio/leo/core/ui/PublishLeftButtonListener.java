/*
 * Left button adapter for the publish dialog. It reports BUTTON_NEGATIVE to the caller's listener
 * with the dialog as source, then dismisses the dialog after the callback returns.
 */
package com.priterio.leo.core.ui;

import android.content.DialogInterface;
import android.view.View;

class PublishLeftButtonListener implements View.OnClickListener {
	final PublishDialog dialog;
	PublishLeftButtonListener(PublishDialog owner, DialogInterface.OnClickListener listener) {
		dialog = owner;
		this.listener = listener;
	}

	private final DialogInterface.OnClickListener listener;
	@Override
	public void onClick(View v) {
		listener.onClick(dialog.dialog, DialogInterface.BUTTON_NEGATIVE);
		if(dialog.dialog != null)
			dialog.dialog.dismiss();
	}

}
