/*
 * Click handler that clears the SectionsFragment singleton and then sends code -1 with a null list
 * to UIController; the stored owner view is never read.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;
import android.view.View.OnClickListener;

import com.priterio.pyxis.ui.UIController;
import com.priterio.pyxis.ui.authenticate.SectionsFragment;

import java.util.ArrayList;

class LogoutClickListener2 implements OnClickListener {

	final ProfileBasicInfoView	owner;

	LogoutClickListener2(ProfileBasicInfoView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		SectionsFragment.getInstance().clearInstance();
		UIController.getInstance().onStringList(-1, (ArrayList<String>) null);

	}
}
