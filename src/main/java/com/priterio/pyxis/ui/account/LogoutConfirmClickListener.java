/*
 * Click handler that clears the ContentFragment2 singleton and then sends code -1 with a null list
 * to UIController; MoreInfoView attaches it to its back button.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;
import android.view.View.OnClickListener;

import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.authenticate.ContentFragment2;

import java.util.ArrayList;

class LogoutConfirmClickListener implements OnClickListener {

	final MoreInfoView	owner;

	LogoutConfirmClickListener(MoreInfoView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ContentFragment2.getInstance().clearInstance();
		UIController.getInstance().onStringList(-1, (ArrayList<String>) null);

	}
}
