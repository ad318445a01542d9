/*
 * Click handler that closes the owning event dialog by dismissing the dialog held in its self
 * field.
 */
package com.priterio.leo.core.ui;

import android.view.View;

class DismissClickListener implements View.OnClickListener{
	final EventDialog2 dialog;
	DismissClickListener(EventDialog2 owner) {
		dialog = owner;
	}

	@Override
	public void onClick(View v) {
		dialog.self.dismiss();
	}
}
