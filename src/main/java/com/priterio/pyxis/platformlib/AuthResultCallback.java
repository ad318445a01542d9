/*
 * Handles the server reply to a sign-up or sign-in that a posting task started. The raw result
 * goes to PlatformContext.handleTaskResult, and code 202 then closes the 201/202 pair. On success,
 * the returned account fields are copied into StorageUtil and the UserAccount singleton. The
 * nested owner.owner reaches the PlatformContext whose listener receives every event code, and the
 * branch taken depends on whether the response carries a "signup" or a "signin" object.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.platformlib.info.StorageUtil;
import com.priterio.pyxis.platformlib.info.UserAccount;

import org.json.JSONObject;

class AuthResultCallback
    implements ResultCallback
{
    final FacebookPostTask owner;
    private final Task listener;

    AuthResultCallback(FacebookPostTask facebookPostTask, Task task)
    {
        owner = facebookPostTask;
        listener = task;
    }

    @Override
    public void onResult(int status, JSONObject response)
    {
        PlatformContext.handleTaskResult(owner.owner, listener, status, response);
        owner.owner.listener.onJson(202, null);
        // Status 2 forwards the whole response under code 102, and status 1 is the success path
        // parsed below; any other status gets only the two calls above.
        if (status == 2)
            owner.owner.listener.onJson(102, response);
        else
        if (status == 1)
            try
            {
                // When both keys are present, "signup" wins over "signin"; with neither key,
                // authResult stays null and nothing else happens.
                JSONObject authResult = null;
                if (response.has("signup"))
                    authResult = response.getJSONObject("signup");
                else
                if (response.has("signin"))
                    authResult = response.getJSONObject("signin");
                if (authResult != null)
                {
                    // Account fields are stored only when returncode is 1, but the signup/signin
                    // notifications below still fire for other return codes.
                    if (authResult.optInt("returncode") == 1)
                    {
                        // If appuserno is missing, getString throws before anything is stored, and
                        // the empty catch skips every setter and notification that follows.
                        StorageUtil.setUserNo(authResult.getString("appuserno"));
                        UserAccount.getInstance().setAccount(authResult.optString("useraccount"));
                        UserAccount.getInstance().setAccountType(authResult.optString("accounttype"));
                        UserAccount.getInstance().setNickname(authResult.optString("usernickname"));
                        UserAccount.getInstance().setImageUrl(authResult.optString("userimg"));
                        owner.owner.handleLocale(authResult);
                    }
                    if (response.has("signup"))
                    {
                        owner.owner.listener.onIntArray(14, null);
                    } else
                    if (response.has("signin"))
                    {
                        // For signin, an ischecktnc value of 1 finishes the owner and any other
                        // value sends code 14; when the key is absent, neither happens.
                        if (authResult.has("ischecktnc"))
                            if (authResult.optInt("ischecktnc") == 1)
                                owner.owner.finish();
                            else
                                owner.owner.listener.onIntArray(14, null);
                        return;
                    }
                }
            }
            catch (Exception exception) { }
        return;
    }
}
