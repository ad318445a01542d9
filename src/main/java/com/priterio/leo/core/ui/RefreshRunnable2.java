/*
 * Calls hideLoadingDialog on the object that owns the progress runnable holding this one.
 */
package com.priterio.leo.core.ui;

class RefreshRunnable2 implements Runnable {
    final ShowProgressRunnable2 owner;

    RefreshRunnable2(ShowProgressRunnable2 showprogressrunnable2)
    {
        owner = showprogressrunnable2;
    }

    public void run()
    {
        owner.owner.hideLoadingDialog();
    }
}
