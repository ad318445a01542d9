/*
 * Handles the reply to RequestRunnable's save request. Every result goes to handleTaskResult with
 * the caller's Task, and only status 1 also forwards the response to the listener as code 14.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.Requests.Task;

import org.json.JSONObject;

class RequestCallback implements ResultCallback
{
    final RequestRunnable owner;
    private final Task listener;

    RequestCallback(RequestRunnable requestRunnable, Task task)
    {
        owner = requestRunnable;
        listener = task;
    }

    @Override
    public void onResult(int status, JSONObject response)
    {
        PlatformContext.handleTaskResult(owner.owner, listener, status, response);
        if (status == 1)
        {
            owner.owner.listener.onJson(14, response);
        }
    }
}
