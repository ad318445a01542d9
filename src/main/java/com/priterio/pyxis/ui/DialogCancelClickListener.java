/*
 * Click handler that only cancels the dialog it was built with and does nothing else.
 */
package com.priterio.pyxis.ui;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
	private final Dialog dialog;

	DialogCancelClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
