/*
 * Does the same timed dismissal as the other delayed hide, but is posted when the progress dialog
 * is first created.
 */
package com.priterio.leo.core.ui;

class DelayedHideRunnable2 implements Runnable {
    final ShowProgressRunnable3 owner;

    DelayedHideRunnable2(ShowProgressRunnable3 showprogressrunnable3)
    {
        owner = showprogressrunnable3;
    }

    public void run()
    {
        owner.owner.dismissProgress();
    }
}
