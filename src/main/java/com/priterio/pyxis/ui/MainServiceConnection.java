/*
 * ServiceConnection with empty connect and disconnect callbacks: the binder passed on connect is
 * not kept, and the activity given at construction is only stored.
 */
package com.priterio.pyxis.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class MainServiceConnection implements ServiceConnection {
    final PAMainActivity activity;

    MainServiceConnection(PAMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
    }
}
