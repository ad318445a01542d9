package com.priterio.leo.core.ui;

class RefreshRunnable implements Runnable {

    final ShowProgressRunnable2 outer;

    RefreshRunnable(ShowProgressRunnable2 showProgressRunnable2) {
        outer = showProgressRunnable2;
    }

    /**
     * Wraps the owner's refresh as a Runnable so it can be posted.
     */
    public void run() {
        outer.owner.refresh();
    }
}
