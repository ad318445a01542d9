/*
 * Turns a ShareDialog option choice into a UIController code. The whichButton argument is ignored;
 * only which decides which code is sent.
 */
package com.priterio.pyxis.ui.account;

import com.priterio.pyxis.ui.ShareDialog;
import com.priterio.pyxis.ui.UIController;

class ShareActionListener implements ShareDialog.OnOptionSelectedListener {
	final NavigationBarView owner;

	ShareActionListener(NavigationBarView owner) {
		this.owner=owner;
	}

	@Override
	public void onOptionSelected(ShareDialog widget, int whichButton, int which) {
		// Option 1 sends code 5, option 2 sends 7 and option 3 sends 6. Any other value sends
		// nothing, so the order of codes does not follow the order of options.
		if (which == 1) {
			UIController.getInstance().onStringList(
					5, null);
		} else if (which == 2) {
			UIController.getInstance().onStringList(
					7, null);
		} else if (which == 3) {
			UIController.getInstance().onStringList(
					6, null);
		}
	}
}
