/*
 * Handles the reply to the email signup request from EmailLoginTask. It passes the result to
 * handleTaskResult and sends 202 before it looks at the flag. On success, when the signup or
 * signin object has returncode 1, it stores the user number and account fields, applies the
 * locale, saves the email and sends 400, plus 302 on first launch. Other returncodes, parse errors
 * and failure flags send the whole reply with code 102.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.info.StorageUtil;
import com.priterio.pyxis.platformlib.info.UserAccount;
import com.priterio.pyxis.platformlib.storage.PreferenceStore;

import java.util.ArrayList;

import org.json.JSONObject;

class LoginResultCallback2 implements ResultCallback {
    private final Task listener;
    final EmailLoginTask owner;

    LoginResultCallback2(EmailLoginTask device, Task taskCallback) {
        this.owner = device;
        this.listener = taskCallback;
    }

    @Override
    public void onResult(int errorFlag, JSONObject resultData) {
        PlatformContext.handleTaskResult(this.owner.host, this.listener, errorFlag, resultData);
        // 202 goes out before any branch, so any later code (102, 400 or 302) always follows it.
        this.owner.host.responder.respond(202, (JSONObject) null);
        if (errorFlag == 1) {
            try {
                JSONObject jsonobj = null;
                if (resultData.has("signup")) {
                    jsonobj = resultData.getJSONObject("signup");
                } else if (resultData.has("signin")) {
                    jsonobj = resultData.getJSONObject("signin");
                }
                // When neither signup nor signin is present, nothing further is sent.
                if (jsonobj != null) {
                    // A non-numeric returncode throws, and the catch then reports an error.
                    if (jsonobj.getInt("returncode") == 1) {
                        // A missing key throws midway. Fields stored before it stay stored, and
                        // the catch reports the reply with 102.
                        StorageUtil.setUserNo(jsonobj.getString("appuserno"));
                        UserAccount.getInstance().setAccount(jsonobj.getString("useraccount"));
                        UserAccount.getInstance().setAccountType(jsonobj.getString("accounttype"));
                        UserAccount.getInstance().setNickname(jsonobj.getString("usernickname"));
                        UserAccount.getInstance().setImageUrl(jsonobj.getString("userimg"));
                        this.owner.host.handleLocale(jsonobj);
                        // Stored only when returncode is 1, so the email is the new account's.
                        PreferenceStore.putString("email", UserAccount.getInstance().getAccount());
                        this.owner.host.responder.respond(400, (ArrayList) null);
                        // 302 is sent only after 400, and only when isFirstLaunch returns true.
                        if (PlatformContext.isFirstLaunch()) {
                            this.owner.host.responder.respond(302, (ArrayList) null);
                        }
                    } else {
                        this.owner.host.responder.respond(102, resultData);
                    }
                }
            } catch (Exception e) {
                this.owner.host.responder.respond(102, resultData);
            }
        } else {
            this.owner.host.responder.respond(102, resultData);
        }
    }
}
