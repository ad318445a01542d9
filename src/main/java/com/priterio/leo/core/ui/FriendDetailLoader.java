/*
 * Background job that fetches the selected friend's details from the server and sorts the
 * friends-of-friends list. It then hands the view work to the main thread by posting a
 * FriendDetailUpdater. It reads the static selection held in FriendProfileView and writes the
 * result into that view's friendDetails field, which the updater then reads. On any exception it
 * sets that field to null, shows the load-failure dialog and dismisses the progress dialog.
 */
package com.priterio.leo.core.ui;

import android.util.Log;

import com.priterio.leo.R;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.PocketArenaApi;

import java.util.Collections;

class FriendDetailLoader implements Runnable {

    FriendDetailLoader(FriendProfileView friendProfile) {
        owner = friendProfile;
    }

    public void run() {
        try {
            // This call runs on the thread started by refreshFriendDetail. It uses the account's
            // user id and token plus the static selectedFriendId and selectedFriendCode as they
            // stand at this moment.
            owner.friendDetails = PocketArenaApi.getFriendDetailInfo(PAManagerCore.getInstance().accountData.getUserId(), PAManagerCore.getInstance().accountData.getToken(), FriendProfileView.selectedFriendId, FriendProfileView.selectedFriendCode);
            if (owner.friendDetails != null && owner.friendDetails.friendsOfFriends != null)
                Collections.sort(owner.friendDetails.friendsOfFriends, new FriendNameComparator3(this));
            
            // Widgets and adapters are only touched from the posted FriendDetailUpdater, which
            // runs on the main handler's thread.
            PAManagerCore.getInstance().mainHandler.post(new FriendDetailUpdater(this));
        } catch (Exception e) {
            owner.friendDetails = null;
            Log.i("Timber", (new StringBuilder()).append("mPAFriendDetailInfos:exception:").append(e).toString());
            owner.onLoadRecommendDataError(FriendProfileView.activity.getString(R.string.pa_text_load_fail));
            owner.dismissProgress();
            Logger.print("Timber 2501 dismissProgress showFriendDetailInfos 2");
        }
    }

    final FriendProfileView owner;
}
