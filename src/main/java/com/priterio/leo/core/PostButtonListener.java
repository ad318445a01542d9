/*
 * Post-button handler for the dialog from ShowPostDialogTask. Non-blank text is posted to Facebook
 * through the main handler and the dialog closes. Blank or missing text leaves the dialog open and
 * shows a notice asking for input.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

import com.priterio.leo.R;
import com.priterio.leo.core.ui.ShareResultDialog;

class PostButtonListener implements DialogInterface.OnClickListener {
	 PostButtonListener(final ShowPostDialogTask p0, final ShareResultDialog _dialog) {
		super();
		this.parent = p0;
		this.dialog = _dialog;

	}

	public void onClick(final DialogInterface p0, final int p1) {
		String _text = dialog.getMessageText();
		// The null check guards the trim() call, and trim() makes whitespace-only input such as "
		// " count as empty.
		if (_text != null && _text.trim().length() > 0) {
			PAManagerCore.getInstance().mainHandler.post(new PostTextRunnable(this, _text));
			dialog.dismiss();
		} else {
			parent.owner.showMessageOnUi(
							PAMainActivity.getInstance(),
							parent.owner.context.getString(R.string.pa_msg_notice),
							parent.owner.context.getString(R.string.pa_msg_input_text));
		}
	}

	final ShowPostDialogTask parent;
	private final ShareResultDialog dialog;
}
