/*
 * Touch handler for a BasePopupWindow: a touch outside the window dismisses it, hides
 * MainMenuFragment's dim overlay when one exists and consumes the event; any other touch returns
 * false and passes on.
 */
package com.priterio.pyxis.ui;

import android.view.MotionEvent;
import android.view.View;

import com.priterio.pyxis.ui.authenticate.MainMenuFragment;

class TouchDismissListener implements View.OnTouchListener {
	final BasePopupWindow dialogHolder;

	TouchDismissListener(BasePopupWindow dialogHolder) {
		this.dialogHolder = dialogHolder;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		boolean ret = false;
		if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
			dialogHolder.dismiss();
			if(MainMenuFragment.dimLayout != null){
				try {
					// Any exception from hiding the overlay is ignored, so the dismiss above still
					// counts as handled.
					MainMenuFragment.dimLayout.setVisibility(View.GONE);
				} catch (Exception e) { /* nothing to do */ }
			}
			ret = true;
		}
		return ret;
	}
}
