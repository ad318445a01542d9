package com.priterio.leo.core.ui;

class RefreshRunnable implements Runnable {

    final ShowProgressRunnable2 outer;

    RefreshRunnable(ShowProgressRunnable2 showProgressRunnable2) {
        outer = showProgressRunnable2;
    }

    /**
     * Hides the dashboard's progress dialog when its 15 s are up.
     */
    public void run() {
        outer.owner.hideLoadingDialog();
    }
}
