/*
 * Handles the server's reply to the challenge request sent by AdRequestTask. It reports 202 to the
 * session's result callback, passes the reply through PlatformContext.handleTaskResult, and then
 * looks at it. On status 1 with a positive rowcount, it tags the reply with challenge fields. It
 * then either parks the reply in session.pendingResult while an Appnext ad loads, for
 * NativeAdListener to deliver as 121, or reports it at once as 121 or 122. An empty result, or a
 * 504 error message, asks again through session.requestChallenge with the same parameters.
 */
package com.priterio.pyxis.platformlib;

import android.text.TextUtils;

import com.appnext.appnextsdk.API.AppnextAdRequest;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.platformlib.info.GameInfo;

import org.json.JSONException;
import org.json.JSONObject;

class AdRequestCallback implements ResultCallback {
    final AdRequestTask task;
    private final Task callback;
    private final String userId;
    private final long score;
    private final long timeout;
    private final int count;
    private final String tag;

    AdRequestCallback(AdRequestTask task, Task callback, String userId, long score, long timeout, int count, String tag) {
        this.task = task;
        this.callback = callback;
        this.userId = userId;
        this.score = score;
        this.timeout = timeout;
        this.count = count;
        this.tag = tag;
    }

    @Override
    public void onResult(int statusCode, JSONObject response) {
        // Sent before the reply is handled, pairing with the 201 that AdRequestTask.run reports
        // before the request goes out.
        task.session.resultCallback.onResult(202, (JSONObject) null);
        PlatformContext.handleTaskResult(task.session, callback, statusCode, response);

        if (response != null) {
            if (statusCode == 1) {
                // optInt gives 0 when rowcount is missing or not a number, so such replies take
                // the retry branch below.
                if (response.optInt("rowcount") > 0) {
                    try {
                        // A JSONException stops the remaining puts, but the finally block still
                        // parks or reports the reply.
                        response.put("Challengetype", 1);
                        response.put("oppoappuserno", userId);
                        response.put("pascore", String.valueOf(score));
                    } catch (JSONException e) {
                    } finally {
                        // Either load an ad first (the result is delivered once it loads) or report the result now
                        if (!TextUtils.isEmpty(GameInfo.getInstance().getSecretKey()) && GameInfo.getInstance().getSecretKey().equalsIgnoreCase("1") && GameInfo.getInstance().isDebugFlag()) {
                            // On this path the reply always arrives as 121 from NativeAdListener,
                            // whether ads load or fail, even when rowcount is above 1.
                            task.session.pendingResult = response;
                            task.session.appnextApi.loadAds(new AppnextAdRequest());
                        } else {
                            if (response.optInt("rowcount") == 1) {
                                // For example, rowcount 1 reports 121 and rowcount 3 reports 122.
                                task.session.resultCallback.onResult(121, response);
                            } else if (response.optInt("rowcount") > 1) {
                                task.session.resultCallback.onResult(122, response);
                            }
                        }
                    }
                } else {
                    task.session.requestChallenge(null, userId, score, timeout, count, tag);
                }
            } else if (response.optString("message").equalsIgnoreCase("HTTP_ERROR_504")) {
                // optString gives an empty string when message is missing, so other non-1 replies
                // end here after handleTaskResult.
                task.session.requestChallenge(null, userId, score, timeout, count, tag);
            }
        }
    }
}
