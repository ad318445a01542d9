/*
 * Timed hide posted when the help progress dialog is reshown. It calls hideProgress.
 */
package com.priterio.leo.core.ui;

class HideProgressRunnable implements Runnable {
    final HelpView owner;

    HideProgressRunnable(HelpView helpview)
    {
        owner = helpview;
    }

    public void run()
    {
        owner.hideProgress();
    }
}
