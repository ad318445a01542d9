/*
 * Shows the owner's section scroller on any fling, then returns the default listener result, so
 * the fling is not marked as handled.
 */
package com.priterio.leo.core.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Custom gesture detector listening to the fling gesture
 */
class FlingListener extends GestureDetector.SimpleOnGestureListener {
	final PAIndexableListView owner;
	FlingListener(final PAIndexableListView owner) {
		super();
		this.owner = owner;
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		owner.scroller.show();
		return super.onFling(e1, e2, velocityX, velocityY);
	}
}
