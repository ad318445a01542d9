/*
 * Reports result 1 with null data to the stored callback when run, and does nothing if the
 * callback is null.
 */
package com.priterio.pyxis.ui.adapter;

import com.priterio.pyxis.ResultCallback;

final class ResultCallbackRunnable implements Runnable {
    final FriendListAdapter outer;
    private final ResultCallback callback;

    ResultCallbackRunnable(FriendListAdapter outer, ResultCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override public void run() {
        if(callback != null)
            callback.onResult(1, null);
    }
}
