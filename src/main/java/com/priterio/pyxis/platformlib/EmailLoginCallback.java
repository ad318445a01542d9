/*
 * Handles the reply to a signup or signin request started from SubmitRequestTask. Every path first
 * passes the result to handleTaskResult. On success it reads the signup object, or signin when
 * signup is absent, and when its returncode is 1 it stores the user number and account fields,
 * applies the locale, saves the email and finishes the platform. Each path sends responder code
 * 202; a returncode other than 1, or a failure flag, also sends the whole reply with code 102.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.info.StorageUtil;
import com.priterio.pyxis.platformlib.info.UserAccount;
import com.priterio.pyxis.platformlib.storage.PreferenceStore;

import org.json.JSONObject;

class EmailLoginCallback implements ResultCallback {
    private final Task listener;
    final SubmitRequestTask owner;

    EmailLoginCallback(SubmitRequestTask device, Task taskCallback) {
        this.owner = device;
        this.listener = taskCallback;
    }

    @Override
    public void onResult(int errorFlag, JSONObject resultData) {
        PlatformContext.handleTaskResult(this.owner.platform, this.listener, errorFlag, resultData);
        if (errorFlag == 1) {
            try {
                JSONObject jsonobjForward = null;
                // When a reply carries both objects, signup takes precedence over signin.
                if (resultData.has("signup")) {
                    jsonobjForward = resultData.getJSONObject("signup");
                } else if (resultData.has("signin")) {
                    jsonobjForward = resultData.getJSONObject("signin");
                }
                // With neither object present, the reply is not treated as a success and is not
                // reported as an error; only 202 is sent.
                if (jsonobjForward == null) {
                    this.owner.platform.responder.respond(202, (JSONObject) null);
                } else {
                    // Throws if returncode is missing or not numeric; the catch then just closes
                    // progress.
                    if (jsonobjForward.getInt("returncode") == 1) {
                        // getString throws if any of these keys is missing. Fields stored before
                        // the failing one stay stored, and the catch sends only 202.
                        StorageUtil.setUserNo(jsonobjForward.getString("appuserno"));
                        UserAccount.getInstance().setAccount(jsonobjForward.getString("useraccount"));
                        UserAccount.getInstance().setAccountType(jsonobjForward.getString("accounttype"));
                        UserAccount.getInstance().setNickname(jsonobjForward.getString("usernickname"));
                        UserAccount.getInstance().setImageUrl(jsonobjForward.getString("userimg"));
                        this.owner.platform.handleLocale(jsonobjForward);
                        // Runs only when returncode is 1, so the stored email is the new account's.
                        PreferenceStore.putString("email", UserAccount.getInstance().getAccount());
                        this.owner.platform.responder.respond(202, (JSONObject) null);
                        // finish runs after 202, so the closing response goes out before the
                        // platform is finished.
                        this.owner.platform.finish();
                    } else {
                        this.owner.platform.responder.respond(202, (JSONObject) null);
                        this.owner.platform.responder.respond(102, resultData);
                    }
                }
            } catch (Exception e) {
                this.owner.platform.responder.respond(202, (JSONObject) null);
            }
        } else {
            this.owner.platform.responder.respond(202, (JSONObject) null);
            this.owner.platform.responder.respond(102, resultData);
        }
    }
}
