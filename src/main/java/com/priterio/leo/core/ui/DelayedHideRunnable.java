/*
 * Posted 15 seconds after the friend profile progress dialog is reshown, it dismisses the dialog
 * through the profile view.
 */
package com.priterio.leo.core.ui;

class DelayedHideRunnable implements Runnable {
    final ShowProgressRunnable3 owner;

    DelayedHideRunnable(ShowProgressRunnable3 showprogressrunnable3)
    {
        owner = showprogressrunnable3;
    }

    public void run()
    {
        owner.owner.dismissProgress();
    }
}
