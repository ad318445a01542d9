/*
 * Sends the friend action named by query, such as "request", for the profile view's static
 * selection using the stored login. It then posts a dialog with the result to the main thread.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;
import com.priterio.leo.core.data.PAXmlResponseData;

class RequestRunnable implements Runnable {
    final FriendProfileView owner;
    private final String query;

    RequestRunnable(FriendProfileView friendprofileview, String s)
    {
        owner = friendprofileview;
        query = s;
    }

    public void run()
    {
        String s = PAManagerCore.getInstance().accountData.getLoginId();
        String s1 = PAManagerCore.getInstance().accountData.getLoginKey();
        try
        {
            PAXmlResponseData paxmlresponsedata = PocketArenaApi.findFriends(query, s, s1, FriendProfileView.selectedFriendId, FriendProfileView.selectedFriendCode);
            // A null response is shown as the load-fail text. The result dialog later compares
            // against that text to decide whether to offer a retry.
            owner.resultMessage = paxmlresponsedata == null ? FriendProfileView.activity.getString(R.string.pa_text_load_fail) : paxmlresponsedata.getReturnMsg();
            PAManagerCore.getInstance().mainHandler.post(new ShowResultDialogRunnable(this));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            // The query is passed on so the error dialog's OK button can resend the same action.
            PAManagerCore.getInstance().mainHandler.post(new ShowErrorDialogRunnable(this, query));
        }
    }
}
