/*
 * Runs after the settings fetch that SignupCallback starts on success. It sends 202 to close that
 * callback's 201, records the settings date in RequestPrefs, then forwards the settings reply as
 * code 12.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.social.RequestPrefs;

import org.json.JSONObject;

class PostSignupCallback implements ResultCallback
{
    final SignupCallback owner;

    PostSignupCallback(SignupCallback signupCallback)
    {
        owner = signupCallback;
    }

    @Override
    public void onResult(int status, JSONObject response)
    {
        owner.owner.owner.listener.onJson(202, null);
        RequestPrefs.updateSettingDate();
        owner.owner.owner.listener.onJson(12, response);
    }
}
