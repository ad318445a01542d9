/*
 * Polling task for PAScrollViewEx: if the vertical scroll equals the last recorded position it
 * fires the stop listener, otherwise it records the new position and reposts the view's
 * scrollerTask after newCheck ms.
 */
package com.priterio.pyxis.ui;

class ScrollStopChecker implements Runnable {
	final PAScrollViewEx scrollView;
	ScrollStopChecker(PAScrollViewEx scrollView) {
		this.scrollView = scrollView;
	}
	
	@Override
	public void run() {
		int newPosition = scrollView.getScrollY();
		if (scrollView.initialPosition - newPosition == 0) {// has stopped
			if (scrollView.onScrollStoppedListener != null) {
				scrollView.onScrollStoppedListener.onScrollStopped();
			}
		} else {
            scrollView.initialPosition = scrollView.getScrollY();
            scrollView.postDelayed(scrollView.scrollerTask, scrollView.newCheck);
        }
	}
}
