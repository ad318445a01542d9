/*
 * Runnable that later calls DetailFragment.loadData with the stored type, data and retry count, so
 * a delivery missed while the fragment was paused is tried again.
 */
package com.priterio.pyxis.ui.authenticate;

import org.json.JSONObject;

class DetailDataRetry implements Runnable {
    DetailDataRetry(DetailFragment fragment, int type, JSONObject data, int retryCount) {
        super();
        this.fragment = fragment;
        this.type = type;
        this.data = data;
        this.retryCount = retryCount;
    }
    public void run() {
        fragment.loadData(this.type, this.data, this.retryCount);
    }
    private final int type;
    private final JSONObject data;
    private final int retryCount;
    final DetailFragment fragment;
}
