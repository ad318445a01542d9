/*
 * Background job that uploads the image at the activity's imagePath as the user's photo via
 * PocketArenaApi.uploadPhoto, keeping the reply in the activity's responseData. A reply whose code
 * is not "1" queues ShowRegisterErrorTask. A code of "1" turns off useCache on the core's
 * dialogView, if one exists.
 */
package com.priterio.leo.core;

class RegisterUserTask2 implements Runnable {
    final PAMainActivity activity;

    RegisterUserTask2(PAMainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Logger.info("TEST", "alex debug select image 8");
        this.activity.responseData = PocketArenaApi.uploadPhoto(PAManagerCore.getInstance().accountData.getUserId(), PAManagerCore.getInstance().accountData.getPassword(), this.activity.imagePath);
        Logger.info("TEST", "alex debug select image 9");
        Logger.info("TEST", "alex debug select image 10");
        if(this.activity.responseData != null) {
            if(!this.activity.responseData.getReturnCode().equals("1")) {
                Logger.info("TEST", "alex debug select image 11");
                this.activity.handler.post(new ShowRegisterErrorTask(this));
            } else if(PAManagerCore.getInstance().dialogView != null) {
                PAManagerCore.getInstance().dialogView.useCache = false;
            }
        }

        // Posted in every case, a null reply included. Because it is posted to the same handler
        // after any error task, the UI update runs after the error dialog is shown.
        this.activity.handler.post(new RegisterUiUpdateTask(this));
    }
}
