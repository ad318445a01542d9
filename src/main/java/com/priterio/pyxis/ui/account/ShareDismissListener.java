/*
 * When a ShareDialog is dismissed, this listener hides the static dim layout held by
 * MainMenuFragment if one is set.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;

import com.priterio.pyxis.ui.ShareDialog;
import com.priterio.pyxis.ui.authenticate.MainMenuFragment;

class ShareDismissListener implements ShareDialog.DismissCallback {
	final NavigationBarView owner;

	ShareDismissListener(NavigationBarView owner) {
		this.owner=owner;
	}

	@Override
	public void onDismissed() {
		// Any exception raised while hiding the layout is caught and dropped, so it never leaves
		// the dismiss callback.
		try {
			if(MainMenuFragment.dimLayout!=null)
				MainMenuFragment.dimLayout.setVisibility(View.GONE);
		} catch (Exception e) {
		}
	}
}
