package com.priterio.pyxis.platformlib;

import android.text.TextUtils;

import com.priterio.pyxis.JsonResults;
import com.priterio.pyxis.ResultCallback;
import com.priterio.pyxis.Requests.Task;
import com.priterio.pyxis.UrlEncoding;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles a friend-list page: updates the paging state, then shows the list or a provider-specific
 * empty message.
 */
class FriendListCallback implements ResultCallback {

    final FriendListFetchTask task;
    private final Task resultHandler;
    private final String providerType;

    FriendListCallback(final FriendListFetchTask task, final Task resultHandler, final String providerType) {
        this.task = task;
        this.resultHandler = resultHandler;
        this.providerType = providerType;
    }

    @Override
    public void onResult(final int status, final JSONObject result) {

        // Progress is cleared before the shared handler runs, so it is cleared for every status.
        task.owner.uiCallback.onResult(202, (JSONObject) null);
        PlatformContext.handleTaskResult(task.owner, resultHandler, status, result);

        // Any status other than 1 is reported as code 101 with the raw result.
        if (status != 1) {
            task.owner.uiCallback.onResult(101, result);
        } else {
            // The list type is recorded only on success, so a failed fetch keeps the previous
            // offset on the next attempt.
            task.owner.lastListType = Integer.parseInt(providerType);
            if (result != null && result.has("offset")) {
                String parsedOffset = "";

                // A plain digit offset is used as it is; any other value goes through
                // UrlEncoding.decryptAndEncode first.
                if (TextUtils.isDigitsOnly(result.optString("offset"))) {
                    parsedOffset = result.optString("offset");
                } else {
                    parsedOffset = UrlEncoding.decryptAndEncode(result.optString("offset"));
                }

                if (parsedOffset.length() == 0) {
                    task.owner.friendOffset = 0;
                } else {
                    // A non-digit decoded value throws NumberFormatException here.
                    task.owner.friendOffset = Integer.parseInt(parsedOffset);
                }
            }
            // check empty friend list here
            JSONArray array = null;
            // result is used here without the null check made above.
            if (result.has("friend")) {
                try {
                    // A "friend" key that is not an array is ignored and treated as an empty list.
                    array = result.getJSONArray("friend");
                } catch (Exception e) {
                }
            }
            if (array != null && array.length() > 0) {
                // UI codes by provider: 2 gives 132, 3 gives 133, 4 gives 134, 1 gives 135, 5
                // gives 139; any other type sends nothing.
                if (providerType.equalsIgnoreCase(String.valueOf(2))) {
                    task.owner.uiCallback.onResult(132, result);
                } else if (providerType.equalsIgnoreCase(String.valueOf(3))) {
                    task.owner.uiCallback.onResult(133, result);
                } else if (providerType.equalsIgnoreCase(String.valueOf(4))) {
                    task.owner.uiCallback.onResult(134, result);
                } else if (providerType.equalsIgnoreCase(String.valueOf(1))) {
                    task.owner.uiCallback.onResult(135, result);
                } else if (providerType.equalsIgnoreCase(String.valueOf(5))) {
                    task.owner.uiCallback.onResult(139, result);
                }
            } else {
                // An unknown provider type leaves the message empty, but code 102 is still sent.
                String strMsg = "";
                if (providerType.equalsIgnoreCase(String.valueOf(2))) {
                    strMsg = task.owner.activity.getString(PlatformContext.getResourceId(task.owner.activity,
                            "pa_msg_no_fb_friend", "string", task.owner.activity.getPackageName()));
                } else if (providerType.equalsIgnoreCase(String.valueOf(3))) {
                    strMsg = task.owner.activity.getString(PlatformContext.getResourceId(task.owner.activity,
                            "pa_msg_no_vk_friend", "string", task.owner.activity.getPackageName()));
                } else if (providerType.equalsIgnoreCase(String.valueOf(4))) {
                    strMsg = task.owner.activity.getString(PlatformContext.getResourceId(task.owner.activity,
                            "pa_msg_no_gg_friend", "string", task.owner.activity.getPackageName()));
                } else if (providerType.equalsIgnoreCase(String.valueOf(1))) {
                    strMsg = task.owner.activity.getString(PlatformContext.getResourceId(task.owner.activity,
                            "pa_msg_no_contact_friend", "string", task.owner.activity.getPackageName()));
                } else if (providerType.equalsIgnoreCase(String.valueOf(5))) {
                    strMsg = task.owner.activity.getString(PlatformContext.getResourceId(task.owner.activity,
                            "pa_msg_no_tg_friend", "string", task.owner.activity.getPackageName()));
                }

                task.owner.uiCallback.onResult(102, JsonResults.buildResponse(2, strMsg));
            }
        }
    }
}
