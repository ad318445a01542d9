/*
 * Counts the entries of the reply's "friend" array, stores that count as "friendcount" in the
 * result object given at construction, and reports that object as 113.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendCountHandler implements ResultCallback {
    final PlatformContext session;
    private final JSONObject result;

    FriendCountHandler(PlatformContext session, JSONObject result) {
        this.session = session;
        this.result = result;
    }

    @Override
    public void onResult(int statusCode, JSONObject response) {
        // Stays 0 when the reply is null, has no "friend" key, or holds something other than an
        // array there, because the catch swallows those exceptions so that 113 is still sent.
        int friendCount = 0;

        try {
            if (response.has("friend")) {
                JSONArray friendsArray = response.getJSONArray("friend");
                if (friendsArray != null) {
                    friendCount = friendsArray.length();
                }
            }
        } catch (Exception e) {
        }

        try {
            result.put("friendcount", friendCount);
        } catch (JSONException e) {
        }

        // The object reported is the stored result, not the reply; a reply with three friends
        // gives friendcount 3.
        session.resultCallback.onResult(113, result);
    }
}
