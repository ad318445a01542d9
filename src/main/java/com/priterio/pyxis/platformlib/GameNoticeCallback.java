/*
 * Handles a game info reply for the platform. On success it may send an event popup's text,
 * description and url to the responder with code 504, and it may create a Notification for the
 * first notice number. Both steps are skipped when the app was launched from a push. JSON errors
 * in either part are printed and do not stop the other part.
 */
package com.priterio.pyxis.platformlib;

import com.priterio.pyxis.int_.AppLifecycle;
import com.priterio.pyxis.int_.Notification;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.storage.PreferenceStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GameNoticeCallback implements ResultCallback {
    final PlatformContext host;

    GameNoticeCallback(PlatformContext apiDevice) {
        this.host = apiDevice;
    }

    @Override
    public void onResult(int errorFlag, JSONObject resultData) {
        if (errorFlag == 1) {
            if (resultData.has("gameinfo")) {
                // The popup is skipped while launchedFromPush is set or when showagain is stored as 1.
                if (!(AppLifecycle.launchedFromPush || PreferenceStore.getIntOrMinusOne("showagain") == 1)) {
                    try {
                        JSONArray eventList = resultData.getJSONArray("gameinfo");
                        // Only the first gameinfo entry is read, and an empty array throws into
                        // the catch below. optInt yields 0 when isevent is missing, so no popup is
                        // sent in that case.
                        if (eventList.getJSONObject(0).optInt("isevent") == 1) {
                            ArrayList<String> eventFields = new ArrayList();
                            // The three getString calls throw if any field is missing, so a
                            // partial event sends nothing at all.
                            eventFields.add(eventList.getJSONObject(0).getString("eventpopup"));
                            eventFields.add(eventList.getJSONObject(0).getString("eventurldesc"));
                            eventFields.add(eventList.getJSONObject(0).getString("eventurl"));
                            this.host.responder.respond(504, eventFields);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (resultData.has("noticeinfo") && !AppLifecycle.launchedFromPush) {
                try {
                    JSONArray notice = resultData.getJSONArray("noticeinfo");
                    // The length check and the trimmed optString check skip an empty array and a
                    // missing or blank noticeno. For example, " 12 " passes, but "  " trims to
                    // length 0 and is skipped.
                    if (notice.length() > 0 && notice.getJSONObject(0).optString("noticeno").trim().length() > 0) {
                        new Notification("notice", "", "", "", "", notice.getJSONObject(0).getString("noticeno"), 1, true);
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
