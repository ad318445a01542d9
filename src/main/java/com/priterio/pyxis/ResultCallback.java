/*
 * Receives status 1 for success or 2 for failure, with a JSON object that may be null.
 */
package com.priterio.pyxis;

import org.json.JSONObject;

public interface ResultCallback {
    void onResult(int status, JSONObject parsedJsonFile);
}
