/*
 * Fills OpponentSelectView's adapter, reading opponentInfo, showRandom, adapter and gridView from
 * the owner. In random mode it inserts a placeholder entry with empty ids, empty level and the
 * localized random label at index 0, so the grid offers it first. An empty list asks the owner for
 * the matching notice. Null data shows the load error.
 */
package com.priterio.leo.core.ui;

import com.priterio.leo.R;
import com.priterio.leo.core.Logger;
import com.priterio.leo.core.PAMainActivity;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.data.OpponentInfo;

class LoadOpponentsRunnable implements Runnable {

    final OpponentSelectView owner;

    LoadOpponentsRunnable(OpponentSelectView object) {
        owner = object;
    }

    /**
     * Rebuilds the adapter from opponentInfo.userList. Each normal path dismisses the progress
     * dialog, and any exception is logged, dismisses the dialog and shows the load error.
     */
    public void run() {
        try{
            // Clearing first means a reload never adds onto old entries. If adapter is null this
            // call throws and the catch handles it.
            owner.adapter.clear();
            if(owner.opponentInfo!=null) {
                if(owner.opponentInfo.userList!=null) {
                    if(owner.showRandom) {
                        // Random mode with opponents. For example, two friends become three rows:
                        // the placeholder at position 0, then the two friends.
                        if(owner.opponentInfo.userList.size()>0) {
                            OpponentInfo opponent2=new OpponentInfo();
                            opponent2.setUserId("");
                            opponent2.setFbId("");
                            opponent2.setNickname(owner.mainActivity.getString(R.string.pa_text_select_opponent_item_random));
                            opponent2.setPhotoUrl("");
                            opponent2.setLevel("");
                            // The insert goes into the owner's own userList, so each run on the
                            // same opponentInfo adds another placeholder at the front.
                            owner.opponentInfo.userList.add(0,opponent2);
                        } else {
                            // Random mode with an empty list dismisses the progress dialog here
                            // and shows the no-random notice, then continues to the copy loop,
                            // which adds nothing.
                            PAManagerCore.getInstance().progressDialogDismiss();
                            owner.showNoRandomOpponents();
                        }
                    } else if(owner.opponentInfo.userList.size()<1) {
                        // Without random mode, an empty list only triggers the no-opponents
                        // notice. The dialog is dismissed after the copy loop.
                        owner.showNoOpponents();
                    }
                } else {
                    Logger.print("Alex  - PASelectOpponentFriends - getListOpponentFriend - paListOpponentInfoData.mListUserInfo = null");
                    PAManagerCore.getInstance().progressDialogDismiss();
                    owner.showLoadError();
                    // Returning here skips the adapter update, so the adapter stays cleared.
                    return;
                }
                if(owner.adapter!=null) {
                    for(OpponentInfo opponent : owner.opponentInfo.userList) {
                        owner.adapter.add(opponent);
                    }
                    // Sets three columns only in landscape with random mode. Otherwise the column
                    // count set elsewhere is kept.
                    if(PAMainActivity.landscape&&owner.showRandom) {
                        owner.gridView.setNumColumns(3);
                    }
                    owner.adapter.setSmartMatchEnabled(owner.showRandom);
                    owner.adapter.notifyDataSetChanged();
                }
                PAManagerCore.getInstance().progressDialogDismiss();
            } else {
                Logger.print("Alex  - PASelectOpponentFriends - getListOpponentFriend - paListOpponentInfoData = null");
                PAManagerCore.getInstance().progressDialogDismiss();
                owner.showLoadError();
            }
        } catch (Exception e2) {
            Logger.print("Alex  - PASelectOpponentFriends - getListOpponentFriend - exception: " + e2);
            PAManagerCore.getInstance().progressDialogDismiss();
            owner.showLoadError();
        }
    }

}
