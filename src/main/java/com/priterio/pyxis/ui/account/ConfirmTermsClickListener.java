/*
 * Click handler for the terms view's confirm button. It first clears the shared PanelFragment2
 * instance and then sends code 208 with no values to UIController.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.authenticate.PanelFragment2;

class ConfirmTermsClickListener implements View.OnClickListener {
	final TermsDialogView termsView;

	ConfirmTermsClickListener(TermsDialogView termsView) {
		this.termsView=termsView;
	}

	@Override
	public void onClick(View v) {
		PanelFragment2.getInstance().clearInstance();
		UIController.getInstance().onStringList(
				208, null);
	}
}
