/*
 * Runnable that later calls ContentFragment.loadData with the stored data, passing the third
 * constructor value on as the retry count.
 */
package com.priterio.pyxis.ui.authenticate;

import org.json.JSONObject;

class ContentDataRetry implements Runnable {
    ContentDataRetry(ContentFragment fragment, JSONObject data, int type) {
        super();
        this.fragment = fragment;
        this.data = data;
        this.type = type;
    }
	public void run() {
	    fragment.loadData(this.data, this.type);
	}
    private final JSONObject data;
    private final int type;
    final ContentFragment fragment;
}
