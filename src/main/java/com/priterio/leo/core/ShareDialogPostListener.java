/*
 * Post-button handler for the result-sharing dialog. When the message has non-whitespace text, it
 * queues SetPostTextRunnable on the main handler and closes the dialog. Otherwise the dialog stays
 * open and a notice asks the user to enter text.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

import com.priterio.leo.R;
import com.priterio.leo.core.ui.ShareResultDialog;

class ShareDialogPostListener implements DialogInterface.OnClickListener {
	 ShareDialogPostListener(final ShowShareResultDialog p0, final ShareResultDialog _dialog) {
		super();
		this.parent = p0;
		this.dialog = _dialog;
	}

	public void onClick(final DialogInterface dialog1, final int which) {
		// The text is read from the stored ShareResultDialog, not from dialog1.
		String _text = dialog.getMessageText();
		if (_text != null && _text.trim().length() > 0) {
			PAManagerCore.getInstance().mainHandler.post(new SetPostTextRunnable(this, _text));
			dialog.dismiss();
		} else {
			parent.owner.showMessageOnUi(
							PAMainActivity.getInstance(),
							parent.owner.context.getString(R.string.pa_msg_notice),
							parent.owner.context.getString(R.string.pa_msg_input_text));
		}
	}

	final ShowShareResultDialog parent;
	private final ShareResultDialog dialog;
}
