/*
 * Sends a refresh request for the stored user number with the given name. LoginCallback2 receives
 * the reply and reaches the listener through this runnable's owner.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.platformlib.info.StorageUtil;

class LoginRunnable implements Runnable
{
    final PlatformContext owner;
    private final String username;

    LoginRunnable(PlatformContext platformContext, String name)
    {
        owner = platformContext;
        username = name;
    }

    @Override
    public void run()
    {
        PALib.sendRefreshRequest(new LoginCallback2(this, username), StorageUtil.getUserNo(), username);
    }
}
