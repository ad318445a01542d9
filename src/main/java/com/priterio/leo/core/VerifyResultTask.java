/*
 * Main-thread check of the shared xmlResponseData. A code other than "1" shows an error dialog
 * with the reply's message and calls selectCountry; a code of "1" only hides the progress dialog.
 * A null response does nothing.
 */
package com.priterio.leo.core;

class VerifyResultTask implements Runnable {
    final PAManagerCore core;

    VerifyResultTask(PAManagerCore core) {
        this.core = core;
    }

    public void run() {
        if(this.core.xmlResponseData != null) {
            if(!this.core.xmlResponseData.getReturnCode().equalsIgnoreCase("1")) {
                PAManagerCore.getInstance().sessionManager.showErrorDialog(this.core.appContext, "Error", this.core.xmlResponseData.getReturnMsg());
                this.core.selectCountry();
            } else {
                this.core.progressDialogDismiss();
            }
        }

    }
}
