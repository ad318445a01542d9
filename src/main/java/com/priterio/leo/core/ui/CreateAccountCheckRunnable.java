/*
 * Checks the outcome of an account creation once the response has been stored in the core
 * singleton, and chooses one of three paths. A return code of 1 saves the account, fetches the
 * public user info and posts a LogoutTask to the main handler. Any other code posts the error
 * dialog. A missing account or response reloads the saved account and shows the no-connection
 * dialog. It reads and replaces the singleton's accountData, so it must run after the request has
 * written it.
 */
package com.priterio.leo.core.ui;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;

class CreateAccountCheckRunnable implements Runnable {
    final SignUpView owner;

    CreateAccountCheckRunnable(SignUpView signupview)
    {
        owner = signupview;
    }

    public void run()
    {
        PAManagerCore.getInstance().progressDialogDismiss();
        if(PAManagerCore.getInstance().accountData != null)
        {
            Logger.info("create acc", " not null 1");
            if(PAManagerCore.getInstance().accountData.responseData != null)
            {
                Logger.info("create acc", " not null 2");
                int returnCode;
                try
                {
                    // The code is trimmed before parsing, so " 1" counts as success. A null code
                    // or non-numeric text lands in the catch.
                    returnCode = Integer.parseInt(PAManagerCore.getInstance().accountData.responseData.getReturnCode().trim());
                }
                catch(Exception exception)
                {
                    BugSenseHandler.sendException(exception);
                    // an unreadable return code counts as a failure
                    returnCode = -1;
                }
                if(returnCode == 1)
                {
                    PAManagerCore.getInstance().sessionManager.saveAccount(PAManagerCore.getInstance().accountData);
                    PAManagerCore.getInstance().publicData = PocketArenaApi.getUserInfo3(PAManagerCore.getInstance().accountData.getLoginId(), PAManagerCore.getInstance().accountData.getLoginKey());
                    PAManagerCore.getInstance().mainHandler.post(new LogoutTask(this));
                } else
                {
                    PAManagerCore.getInstance().progressDialogDismiss();
                    PAManagerCore.getInstance().mainHandler.post(new ShowFinishDialogRunnable(this));
                }
            } else
            {
                PAManagerCore.getInstance().progressDialogDismiss();
                // Replaces the incomplete data with the last saved account before the
                // no-connection dialog appears.
                PAManagerCore.getInstance().accountData = PAManagerCore.getInstance().sessionManager.loadAccount();
                PAManagerCore.getInstance().showNoConnecionDialog(owner.activity);
            }
        } else
        {
            PAManagerCore.getInstance().progressDialogDismiss();
            PAManagerCore.getInstance().accountData = PAManagerCore.getInstance().sessionManager.loadAccount();
            PAManagerCore.getInstance().showNoConnecionDialog(owner.activity);
        }
    }
}
