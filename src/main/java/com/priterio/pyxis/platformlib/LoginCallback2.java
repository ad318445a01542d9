/*
 * Completes a refresh request started by LoginRunnable. Status 1 stores the name as the
 * UserAccount locale and sends 710 with no list; any other status sends 140 with the status and
 * the response's message.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.info.UserAccount;

import org.json.JSONObject;

class LoginCallback2 implements ResultCallback
{
    final LoginRunnable owner;
    private final String username;

    LoginCallback2(LoginRunnable loginRunnable, String name)
    {
        owner = loginRunnable;
        username = name;
    }

    @Override
    public void onResult(int status, JSONObject response)
    {
        if (status == 1)
        {
            UserAccount.getInstance().setLocale(username);
            owner.owner.listener.onStringList(710, null);
            return;
        } else
        {
            owner.owner.listener.onJson(140, JsonResults.buildResponse(status, response.optString("message")));
            return;
        }
    }
}
