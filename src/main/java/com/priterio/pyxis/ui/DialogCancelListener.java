/*
 * Cancel handler that reports a cancel of the dialog as a positive-button click on the wrapped
 * listener, so cancelling and confirming reach the same code path.
 */
package com.priterio.pyxis.ui;

import android.app.Dialog;
import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

	private final DialogInterface.OnClickListener listener;
	private final Dialog dialog;

	DialogCancelListener(DialogInterface.OnClickListener listener, Dialog dialog) {
			this.listener = listener;
			this.dialog = dialog;
		}

		@Override
		public void onCancel(DialogInterface dialogInterface) {
			listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);			
		}
	}
