/*
 * Main-thread follow-up to a version check. It hides the shared progress dialog and logs a
 * progress line before examining the shared response.
 */
package com.priterio.leo.core;

class OnVersionCheckedTask implements Runnable {
    final PAManagerCore core;

    OnVersionCheckedTask(PAManagerCore core) {
        this.core = core;
    }

    public void run() {
        this.core.progressDialogDismiss();
        Logger.info("PocketArena", "check pa version 2");
        if(this.core.xmlResponseData != null && this.core.xmlResponseData.getReturnCode().equalsIgnoreCase("1") && this.core.xmlResponseData.getReturnMsg().equals("CHANGED")) {
            ;
        }

    }
}
