/*
 * Click handler that ignores which view was clicked and asks the shared PhotoPickerFragment
 * instance to start picking a photo.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.ui.authenticate.PhotoPickerFragment;

class ConfirmClickListener implements View.OnClickListener {
	final SignupView2 owner;

	ConfirmClickListener(SignupView2 owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		PhotoPickerFragment.getInstance().pickPhoto();
	}
}
