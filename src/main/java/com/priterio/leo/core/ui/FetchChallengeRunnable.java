/*
 * Performs the add-friend request on a background thread started by ChallengeResultDialog. It
 * calls PocketArenaApi.manageFriend with "request", the account's user id and auth key, and the
 * opponent id. A non-null response is posted to the main handler as an AddFriendResultRunnable; a
 * null response posts ShowRetryDialog instead.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.PAXmlResponseData;

import java.io.UnsupportedEncodingException;

class FetchChallengeRunnable implements Runnable {
    final ChallengeResultDialog dialog;

    FetchChallengeRunnable(final ChallengeResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            PAXmlResponseData pAdditionFriendEntity = PocketArenaApi
                    .manageFriend("request",
                            PAManagerCore.getInstance().accountData
                                    .getUserId(),
                            PAManagerCore.getInstance().accountData
                                    .getAuthKey(), PAManagerCore.getInstance()
                                    .getOpponentId());

            if (pAdditionFriendEntity != null) {

                PAManagerCore.getInstance().mainHandler.post(new AddFriendResultRunnable(
                        this, pAdditionFriendEntity));

            } else {
                PAManagerCore.getInstance().mainHandler.post(new ShowRetryDialog(this));

            }
        } catch (UnsupportedEncodingException e) {
            // An UnsupportedEncodingException is only printed, and nothing is posted to the main
            // handler, so the dialog gets no result.
            e.printStackTrace();
        }
    }
}
