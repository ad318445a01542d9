/*
 * Handles the reply to SignupRunnable's refresh request, first sending 202 to close the runnable's
 * 201. On status 1 it stores account in RequestPrefs and password as the UserAccount locale, sends
 * 711, flushes pending PALib work, sends a new 201 and starts a settings fetch whose reply
 * PostSignupCallback closes with 202. Any other status sends 141 with the status and message, or
 * an empty message when the response is null.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.platformlib.info.UserAccount;
import com.priterio.pyxis.platformlib.social.RequestPrefs;

import org.json.JSONObject;

class SignupCallback implements ResultCallback
{
    final SignupRunnable owner;
    private final Task listener;
    private final String account;
    private final String password;

    SignupCallback(SignupRunnable signupRunnable, Task task, String accountValue, String passwordValue)
    {
        owner = signupRunnable;
        listener = task;
        account = accountValue;
        password = passwordValue;
    }

    @Override
    public void onResult(int status, JSONObject response)
    {
        owner.owner.listener.onJson(202, null);
        PlatformContext.handleTaskResult(owner.owner, listener, status, response);
        if (status == 1)
        {
            RequestPrefs.setLanguage(account);
            UserAccount.getInstance().setLocale(password);
            owner.owner.listener.onStringList(711, null);
            PALib.flushPending();
            owner.owner.listener.onJson(201, null);
            owner.owner.getSettings(new PostSignupCallback(this), false);
            return;
        } else
        {
            owner.owner.listener.onJson(141, JsonResults.buildResponse(status, response != null ? response.optString("message") : ""));
            return;
        }
    }
}
