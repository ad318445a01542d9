/*
 * Sends a save request with the stored user number and the key given at construction.
 * RequestCallback receives both the reply and the Task, and reaches the listener through this
 * runnable's owner.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.platformlib.info.StorageUtil;

class RequestRunnable implements Runnable
{
    final PlatformContext owner;
    private final String sessionKey;
    private final Task listener;

    RequestRunnable(PlatformContext platformContext, String key, Task task)
    {
        owner = platformContext;
        sessionKey = key;
        listener = task;
    }

    @Override
    public void run()
    {
        PALib.sendSaveRequest(new RequestCallback(this, listener), StorageUtil.getUserNo(), sessionKey);
    }
}
