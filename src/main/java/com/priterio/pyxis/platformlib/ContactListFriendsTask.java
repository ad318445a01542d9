package com.priterio.pyxis.platformlib;

import android.os.Looper;

import com.priterio.pyxis.JsonResults;

import org.json.JSONObject;

/**
 * Runs the contact-list login on a worker thread that has its own Looper.
 */
class ContactListFriendsTask implements Runnable {
    final PlatformContext owner;

    ContactListFriendsTask(final PlatformContext owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Looper.prepare lets handlers be created on this thread. Looper.loop at the end keeps it
        // alive for the empty-list notice; once the list is handed on, the loop ends at once.
        Looper.prepare();

        String contactList = owner.readContactsJson();

        owner.uiCallback.onResult(202, (JSONObject) null);
        // A value of three characters or fewer counts as an empty contact list.
        if (contactList != null && contactList.length() > 3) {
            final String socialId = PlatformContext.getGoogleAccountName(owner.activity);
            owner.autoSyncFriends(null, "1", socialId, contactList, "");
            Looper.myLooper().quitSafely();
        } else {
            // display empty friendlist here
            final String msg = owner.activity.getString(PlatformContext.getResourceId(owner.activity, "pa_msg_contactlist_empty",
                    "string", owner.activity.getPackageName()));
            // The empty-list message is sent with response status 2, under UI code 102.
            owner.uiCallback.onResult(102, JsonResults.buildResponse(2, msg));
        }
        Looper.loop();
    }
}
