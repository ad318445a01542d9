/*
 * Runnable that builds and shows the Facebook post dialog. It fills in the title and editable
 * message. Tapping the default-text view restores the original message, Back closes the dialog,
 * and Post hands the text to PostButtonListener.
 */
package com.priterio.leo.core;

import android.graphics.drawable.ColorDrawable;

import com.priterio.leo.R;
import com.priterio.leo.core.ui.ShareResultDialog;

class ShowPostDialogTask implements Runnable {
	ShowPostDialogTask(final PocketStorage p0, final String _message, final String _fbData) {
		super();
		this.owner = p0;
		this.title = _message;
		this.text = _fbData;
	}

	@Override
	public void run() {
		final ShareResultDialog _dialog = new ShareResultDialog(PAMainActivity.getInstance());
		// ColorDrawable(0) is fully transparent, so the window's default background does not show
		// around the custom dialog layout.
		_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0)); // IMPORTANT
		_dialog.setTitleText(title);
		_dialog.setMessageText(text);
		// The restore handler is attached only when the dialog actually provides a
		// defaultTextView.
		if (_dialog.defaultTextView != null) {
			_dialog.defaultTextView.setOnClickListener(new PostPreviewClickListener(this, _dialog, text));
		}
		_dialog.setLeftButton(owner.context.getString(R.string.pa_button_back), new DismissDialogListener(this, _dialog));
		_dialog.setRightButton(owner.context.getString(R.string.pa_button_post), new PostButtonListener(this, _dialog));
		_dialog.show();
	}

	final PocketStorage owner;
	private final String title;
	private final String text;
}
