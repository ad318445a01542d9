/*
 * Sends a status request carrying the stored user number and the two given texts. NoOpCallback2
 * receives the reply and ignores it, so callers get no result event.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.platformlib.info.StorageUtil;

class ReportRunnable implements Runnable
{
    final PlatformContext owner;
    private final String primaryText;
    private final String secondaryText;

    ReportRunnable(PlatformContext platformContext, String primary, String secondary)
    {
        owner = platformContext;
        primaryText = primary;
        secondaryText = secondary;
    }

    @Override
    public void run()
    {
        PALib.sendStatusRequestWithParam(new NoOpCallback2(this), StorageUtil.getUserNo(), primaryText, secondaryText);
    }
}
