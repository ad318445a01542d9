package com.priterio.leo.core.ui;

/**
 * Main-thread step that reports the successful save to the activity.
 */
class ResultSuccessUi implements Runnable {
	final ResultUiTask owner;

	ResultSuccessUi(ResultUiTask parent) {
		owner = parent;
	}

	@Override
	public void run() {
		owner.owner.activity.onSaveSuccess();
	}
}
