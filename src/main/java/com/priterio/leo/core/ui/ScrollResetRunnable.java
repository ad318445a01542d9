/*
 * Scrolls the dashboard view's scroll container back to its top-left corner when run.
 */
package com.priterio.leo.core.ui;

class ScrollResetRunnable implements Runnable {
	final DashboardView owner;
	ScrollResetRunnable(DashboardView host) {
		owner = host;
	}

	@Override
	public void run() {
		owner.dashScroll.scrollTo(0, 0);
	}
}
