/*
 * Timed hide posted when the help progress dialog is first created. It calls hideProgress.
 */
package com.priterio.leo.core.ui;

class HideProgressRunnable2 implements Runnable {
    final HelpView owner;

    HideProgressRunnable2(HelpView helpview)
    {
        owner = helpview;
    }

    public void run()
    {
        owner.hideProgress();
    }
}
