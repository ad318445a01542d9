/*
 * Posted by FriendsAdapter.loadFirstPage to the ListView; when it runs, it reports result 1 with
 * null data, and does nothing if no callback was given.
 */
package com.priterio.pyxis.ui.adapter;

import com.priterio.pyxis.ResultCallback;

final class ListCallbackRunnable implements Runnable {
    final FriendsAdapter outer;
    private final ResultCallback callback;

    ListCallbackRunnable(FriendsAdapter outer, ResultCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override public void run() {
        if(callback != null)
            callback.onResult(1, null);
    }
}
