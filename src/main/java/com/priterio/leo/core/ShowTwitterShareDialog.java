/*
 * Runnable that shows the editable Twitter share dialog. The given words fill the message, tapping
 * the default-text view restores them, and Back dismisses the dialog. Post hands non-blank text to
 * TwitterSharePostListener, which ends in updateTwitterStatus.
 */
package com.priterio.leo.core;

import android.graphics.drawable.ColorDrawable;

import com.priterio.leo.R;
import com.priterio.leo.core.ui.ShareResultDialog;

class ShowTwitterShareDialog implements Runnable {
	ShowTwitterShareDialog(final PocketStorage p0, final String _words) {
		super();
		this.owner = p0;
		this.text = _words;
	}

	@Override
	public void run() {
		final ShareResultDialog _dialog = new ShareResultDialog(PAMainActivity.getInstance());
		// A transparent ColorDrawable removes the window's default background around the dialog
		// layout.
		_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0)); // IMPORTANT
		_dialog.setTitleText(owner.context.getString(R.string.pa_text_share_your_result));
		_dialog.setMessageText(text);
		// The restore handler is skipped when the dialog has no defaultTextView.
		if (_dialog.defaultTextView != null) {
			_dialog.defaultTextView.setOnClickListener(new TwitterShareClickListener(this, _dialog, text));
		}
		_dialog.setLeftButton(owner.context.getString(R.string.pa_button_back), new TwitterShareCancelListener(this, _dialog));
		_dialog.setRightButton(owner.context.getString(R.string.pa_button_post), new TwitterSharePostListener(this, _dialog));
		_dialog.show();
	}

	final PocketStorage owner;
	private final String text;
}
