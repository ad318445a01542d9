/*
 * Runnable that sends 202 and then a code 101 response built by JsonResults.buildResponse from 1
 * and the localized pa_msg_code_timeout string. That string is looked up by name in the activity's
 * package through getResourceId.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.JsonResults;

import org.json.JSONObject;

class TimeoutErrorTask implements Runnable {
    final SendCodeTask owner;

    TimeoutErrorTask(SendCodeTask smsCodeTask) {
        this.owner = smsCodeTask;
    }

    @Override
    public void run() {
        this.owner.session.responder.respond(202, (JSONObject) null);
        this.owner.session.responder.respond(101, JsonResults.buildResponse(1, this.owner.session.activity.getString(PlatformContext.getResourceId(this.owner.session.activity, "pa_msg_code_timeout", "string", this.owner.session.activity.getPackageName()))));
    }
}
