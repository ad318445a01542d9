/*
 * Acts on the result of a login held in the core's accountData. A success is a null returnData or
 * return code "1" with a non-empty user ID and email. It saves the account, fetches public user
 * info, starts the photo upload, posts LoginSuccessRunnable to the main handler and sends the GCM
 * registration ID twice. On code "-2" or any other code, it posts a toast, replaces accountData
 * with the session manager's saved copy and posts DismissProgressTask. With no accountData at all,
 * it only loads the saved copy.
 */
package com.priterio.leo.core;

import com.priterio.leo.core.gcm.GcmPreferences;

class LoginStateChecker implements Runnable {

    final PAMainActivity activity;

    LoginStateChecker(PAMainActivity activity1) {
        activity = activity1;
    }

    @Override
    public void run() {
        if(PAManagerCore.getInstance().accountData != null) {
            // A missing returnData counts the same as code "1"; the comparison ignores case.
            if((PAManagerCore.getInstance().accountData.returnData == null || PAManagerCore.getInstance().accountData.returnData.getReturnCode().equalsIgnoreCase("1"))) {
                String s = PAManagerCore.getInstance().accountData.getUserId();
                String s1 = PAManagerCore.getInstance().accountData.getEmail();
                // An empty user ID or email ends the check silently. Nothing is saved, and no
                // toast or DismissProgressTask is posted.
                if(s.equals("") || s1.equals(""))
                    return;
                // The follow-up work runs only when saveAccount returns true.
                if(PAManagerCore.getInstance().sessionManager.saveAccount(PAManagerCore.getInstance().accountData))
                {
                    PAManagerCore.getInstance().publicData = PocketArenaApi.getUserInfo3(PAManagerCore.getInstance().accountData.getUserId(), PAManagerCore.getInstance().accountData.getPassword());
                    activity.startPhotoUpload();
                    PAManagerCore.getInstance().mainHandler.post(new LoginSuccessRunnable(this));
                    // sendPushIDLogout runs before sendPushID, and both receive the same
                    // registration ID from GcmPreferences.
                    PAManagerCore.getInstance().sendPushIDLogout(GcmPreferences.getRegistrationId(PAMainActivity.instance));
                    PAManagerCore.getInstance().sendPushID(GcmPreferences.getRegistrationId(PAMainActivity.instance));
                }
            } else
                if(PAManagerCore.getInstance().accountData.returnData.getReturnCode().equalsIgnoreCase("-2"))
                {
                    // The "-2" branch differs from the branch below only in the toast task it
                    // posts.
                    PAManagerCore.getInstance().mainHandler.post(new ShowReturnMsgToast(this));
                    PAManagerCore.getInstance().accountData = PAManagerCore.getInstance().sessionManager.loadAccountData();
                    PAManagerCore.getInstance().mainHandler.post(new DismissProgressTask(this));
                } else
                {
                    PAManagerCore.getInstance().mainHandler.post(new ShowReturnMsgToastAlt(this));
                    PAManagerCore.getInstance().accountData = PAManagerCore.getInstance().sessionManager.loadAccountData();
                    PAManagerCore.getInstance().mainHandler.post(new DismissProgressTask(this));
                }
        } else
        {
            PAManagerCore.getInstance().accountData = PAManagerCore.getInstance().sessionManager.loadAccountData();
        }
    }
}
