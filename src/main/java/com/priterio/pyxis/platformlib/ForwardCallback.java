/*
 * Forwards every reply, whatever its status, to the PlatformContext listener as event code 16
 * without inspecting it.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

class ForwardCallback implements ResultCallback
{
    final PlatformContext owner;

    ForwardCallback(PlatformContext platformContext)
    {
        owner = platformContext;
    }

    @Override
    public void onResult(int status, JSONObject response)
    {
        owner.listener.onJson(16, response);
    }
}
