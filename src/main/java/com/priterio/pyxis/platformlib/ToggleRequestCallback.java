/*
 * Passes the reply to ToggleRequestRunnable's request to handleTaskResult, then sends 202 only
 * when notify is set, matching the 201 the runnable sent before the request.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.Requests.Task;

import org.json.JSONObject;

class ToggleRequestCallback implements ResultCallback
{
    final ToggleRequestRunnable owner;
    private final Task listener;
    private final boolean notify;

    ToggleRequestCallback(ToggleRequestRunnable toggleRequestRunnable, Task task, boolean notifyFlag)
    {
        owner = toggleRequestRunnable;
        listener = task;
        notify = notifyFlag;
    }

    @Override
    public void onResult(int status, JSONObject response)
    {
        PlatformContext.handleTaskResult(owner.owner, listener, status, response);
        if (notify)
        {
            owner.owner.listener.onJson(202, null);
        }
    }
}
