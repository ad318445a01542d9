/*
 * Sends a flagged request for the stored user number with the retry flag. When showProgress is
 * set, it first sends 201 and passes the same flag to ToggleRequestCallback as notify, so that the
 * reply closes the 201 with 202.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.platformlib.info.StorageUtil;

class ToggleRequestRunnable implements Runnable
{
    final PlatformContext owner;
    private final boolean showProgress;
    private final boolean retry;
    private final Task listener;

    ToggleRequestRunnable(PlatformContext platformContext, boolean progress, boolean retryFlag, Task task)
    {
        owner = platformContext;
        showProgress = progress;
        retry = retryFlag;
        listener = task;
    }

    @Override
    public void run()
    {
        if (showProgress)
            owner.listener.onJson(201, null);
        PALib.sendRequestWithFlag(new ToggleRequestCallback(this, listener, showProgress), StorageUtil.getUserNo(), retry);
    }
}
