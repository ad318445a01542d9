/*
 * Touch listener that asks the achievements view's parents not to intercept the current gesture.
 * It returns false so the touched view still handles the event itself.
 */
package com.priterio.leo.core.ui;

import android.view.MotionEvent;
import android.view.View;

class DisallowInterceptTouch implements View.OnTouchListener {
	final AchievementsView owner;
	
	DisallowInterceptTouch(AchievementsView parent) {
		owner = parent;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.requestDisallowInterceptTouchEvent(true);
		return false;
	}
}
