/*
 * Callback that marks MainFragment ready and at once sends any friend-request data the fragment
 * was holding.
 */
package com.priterio.pyxis.ui.authenticate;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONObject;

class ReadyListener implements ResultCallback {
    ReadyListener(MainFragment fragment) {
        super();
        this.fragment = fragment;
    }
    @Override
    public void onResult(int code, JSONObject result) {
        // Set before the flush, so type 7 data that arrives later is sent straight from loadData.
        fragment.ready = true;
        fragment.sendPendingData();
    }

    final MainFragment fragment;
}
