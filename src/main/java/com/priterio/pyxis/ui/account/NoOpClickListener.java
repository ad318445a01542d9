/*
 * Click handler whose onClick does nothing; attaching it still marks a view clickable, so taps are
 * consumed with no effect.
 */
package com.priterio.pyxis.ui.account;

import android.view.View;
import android.view.View.OnClickListener;

class NoOpClickListener implements OnClickListener {

	final ProfileBasicInfoView	owner;

	NoOpClickListener(ProfileBasicInfoView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

	}

}
