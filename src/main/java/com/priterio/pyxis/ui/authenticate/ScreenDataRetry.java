/*
 * Runnable that later calls AuthenticateFragment.dispatchActionRetry with the stored type, data
 * and retry count, so a delayed action is attempted again.
 */
package com.priterio.pyxis.ui.authenticate;

import org.json.JSONObject;

class ScreenDataRetry implements Runnable {
    ScreenDataRetry(AuthenticateFragment fragment, int type, JSONObject data, int retryCount) {
        super();
        this.fragment = fragment;
        this.type = type;
        this.data = data;
        this.retryCount = retryCount;
    }
    public void run() {
        fragment.dispatchActionRetry(this.type, this.data, this.retryCount);
    }

    private final int type;
    private final JSONObject data;
    private final int retryCount;
    final AuthenticateFragment fragment;
}
