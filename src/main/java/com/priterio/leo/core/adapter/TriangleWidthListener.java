/*
 * Global layout listener that copies the TriangleView's current width into its size field after
 * each layout pass.
 */
package com.priterio.leo.core.adapter;

import android.view.ViewTreeObserver;

class TriangleWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PAExNotificationAdapter.TriangleView triangleView;

	TriangleWidthListener(PAExNotificationAdapter.TriangleView triangleView) {
		this.triangleView = triangleView;
	}

	@Override
	public void onGlobalLayout() {
		triangleView.size = triangleView.getWidth();
	}
}
