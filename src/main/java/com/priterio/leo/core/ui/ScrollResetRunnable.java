package com.priterio.leo.core.ui;

class ScrollResetRunnable implements Runnable {
	final DialogHost owner;
	ScrollResetRunnable(DialogHost host) {
		owner = host;
	}

	@Override
	public void run() {
		owner.dashScroll.scrollTo(0, 0);
	}
}
