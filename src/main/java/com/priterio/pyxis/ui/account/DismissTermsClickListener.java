/*
 * Handles the terms view's close button. It dismisses the current dialog, clears the
 * PanelFragment2 instance and sends code -1 to UIController.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.ui.DialogUtils;
import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.authenticate.PanelFragment2;

class DismissTermsClickListener implements View.OnClickListener {
	final TermsDialogView termsView;

	DismissTermsClickListener(TermsDialogView termsView) {
		this.termsView=termsView;
	}

	@Override
	public void onClick(View v) {
		DialogUtils.dismissDialog();
		PanelFragment2.getInstance().clearInstance();
		UIController.getInstance().onStringList(
				-1, null);
		// Code 209 is sent only if setAccepted(true) was last called on the owning view, and
		// always after the -1 notification.
		if (termsView.accepted) {
			UIController.getInstance().onStringList(
				209, null);
		}
	}
}
