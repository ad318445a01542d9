/*
 * Post-button handler for the Twitter share dialog. Non-blank message text is queued on the main
 * handler for TwitterSharePostRunnable and the dialog closes. Empty or whitespace-only text leaves
 * the dialog open and shows a notice.
 */
package com.priterio.leo.core;

import android.content.DialogInterface;

import com.priterio.leo.R;
import com.priterio.leo.core.ui.ShareResultDialog;

class TwitterSharePostListener implements DialogInterface.OnClickListener {
	 TwitterSharePostListener(final ShowTwitterShareDialog p0, final ShareResultDialog _dialog) {
		super();
		this.parent = p0;
		this.dialog = _dialog;
	}

	public void onClick(final DialogInterface dialog1, final int which) {
		String _text = dialog.getMessageText();
		// The null check must come before trim(), and trim() makes input such as " " count as
		// empty.
		if (_text != null && _text.trim().length() > 0) {
			PAManagerCore.getInstance().mainHandler.post(new TwitterSharePostRunnable(this, _text));
			dialog.dismiss();
		} else {
			parent.owner.showMessageOnUi(
							PAMainActivity.getInstance(),
							parent.owner.context.getString(R.string.pa_msg_notice),
							parent.owner.context.getString(R.string.pa_msg_input_text));
		}
	}

	final ShowTwitterShareDialog parent;
	private final ShareResultDialog dialog;
}
