/*
 * Accepts a friend request on the server with the account's user id and session id. It posts a
 * success toast when the return code is "1" and a failure toast for any other code. Exceptions,
 * such as a null response, are sent to BugSense and printed, and then no toast is shown.
 */
package com.priterio.leo.core;

import android.content.Context;

import com.bugsense.trace.BugSenseHandler;
import com.priterio.leo.core.data.PAXmlResponseData;

class FriendRequestSubmitRunnable implements Runnable {
    final PAManagerCore core;
    private final String friendId;
    private final Context context;

    FriendRequestSubmitRunnable(PAManagerCore pCore, String pId, Context pContext) {
        this.core = pCore;
        this.friendId = pId;
        this.context = pContext;
    }

    @Override
    public void run() {
        PAXmlResponseData xmlResponse;
        try {
            xmlResponse = new PAXmlResponseData();
            xmlResponse = PocketArenaApi.acceptFriend(
                    PAManagerCore.getInstance().accountData.getUserId(),
                    PAManagerCore.getInstance().accountData.getSessionId(),
                    friendId);
            // A null return code throws here and reaches the catch below, so neither toast is
            // posted.
            if (xmlResponse.getReturnCode().equals("1")) {
                PAManagerCore.getInstance().mainHandler.post(
                        new RequestSuccessToastRunnable(this, context));
            } else {
                PAManagerCore.getInstance().mainHandler.post(
                        new RequestFailToastRunnable(this, context));
            }
        } catch (Exception ex) {
            BugSenseHandler.sendException(ex);
            ex.printStackTrace();
        }

    }

}
