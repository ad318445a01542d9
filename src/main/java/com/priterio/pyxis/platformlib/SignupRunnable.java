/*
 * Sends 201 before a refresh request for the stored user number and the account value.
 * SignupCallback closes that 201 with 202 when the reply arrives.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.PALib;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.platformlib.info.StorageUtil;

class SignupRunnable implements Runnable
{
    final PlatformContext owner;
    private final String account;
    private final Task listener;
    private final String password;

    SignupRunnable(PlatformContext platformContext, String accountValue, Task task, String passwordValue)
    {
        owner = platformContext;
        account = accountValue;
        listener = task;
        password = passwordValue;
    }

    @Override
    public void run()
    {
        owner.listener.onJson(201, null);
        PALib.sendRefreshRequest(new SignupCallback(this, listener, password, account), StorageUtil.getUserNo(), account);
    }
}
