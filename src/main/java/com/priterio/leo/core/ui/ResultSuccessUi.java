package com.priterio.leo.core.ui;

/**
 * Main-thread step after a successful save: the profile is fetched again and shown.
 */
class ResultSuccessUi implements Runnable {
	final ResultUiTask owner;

	ResultSuccessUi(ResultUiTask parent) {
		owner = parent;
	}

	@Override
	public void run() {
		owner.owner.refresh();
	}
}
