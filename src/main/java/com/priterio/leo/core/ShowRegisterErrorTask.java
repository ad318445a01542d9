/*
 * Shows an error dialog titled "Error" with the message from the photo upload reply.
 * RegisterUserTask2 posts this only for a non-null reply whose code is not "1", so the reply is
 * present when it runs.
 */
package com.priterio.leo.core;

class ShowRegisterErrorTask implements Runnable {
    final RegisterUserTask2 parent;

    ShowRegisterErrorTask(RegisterUserTask2 parent) {
        this.parent = parent;
    }

    public void run() {
        PAManagerCore.getInstance().sessionManager.showErrorDialog(PAMainActivity.instance, "Error", this.parent.activity.responseData.getReturnMsg());
    }
}
