/*
 * Click handler that cancels the dialog it holds, then sends UIController request 100 with no
 * list.
 */
package com.priterio.pyxis.ui;

import android.app.Dialog;
import android.view.View;

class DialogCancelAndNotifyListener implements View.OnClickListener {
	private final Dialog dialog;

	DialogCancelAndNotifyListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		UIController.getInstance().onStringList(100, null);
	}
}
