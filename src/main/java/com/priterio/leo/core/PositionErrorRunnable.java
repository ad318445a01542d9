/*
 * Dismisses the core's progress dialog. If the last XML response has a return code other than "1",
 * it also shows an error alert with that response's message.
 */
package com.priterio.leo.core;

class PositionErrorRunnable implements Runnable {
    final PAManagerCore core;

    PositionErrorRunnable(PAManagerCore core1) {
        core = core1;
    }

    @Override
    public void run() {
        core.progressDialogDismiss();
        Logger.verbose("PAActivity", "position and sponsor data progressdialog show(select country case");
        // A null response produces no alert, and code "1" counts as success.
        if(core.xmlResponseData != null && !core.xmlResponseData.getReturnCode().equalsIgnoreCase("1")) {
            PAManagerCore.getInstance().sessionManager.showAlert(core.appContext, "Error", core.xmlResponseData.getReturnMsg());
        }
    }
}
