/*
 * Handles a tap on a row of the mutual-friend list in the profile view. It moves the previous
 * friend id and code into the static profileName and profileId fields. It then stores the tapped
 * row's type and title as the new selection, records the position and uses the row's avatar as the
 * opponent photo. Finally it builds a quick-action menu for the row. Because the selection lives
 * in static fields, the request runnables act on whichever row was tapped last.
 */
package com.priterio.leo.core.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.priterio.leo.R;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.data.GameInfo;

class FriendItemClickListener3 implements AdapterView.OnItemClickListener {
    final FriendProfileView owner;

    FriendItemClickListener3(FriendProfileView friendprofileview)
    {
        owner = friendprofileview;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        view.setSelected(true);
        // Order matters: the old selection is copied here before the next two lines overwrite it.
        FriendProfileView.profileName = FriendProfileView.selectedFriendId;
        FriendProfileView.profileId = FriendProfileView.selectedFriendCode;
        FriendProfileView.selectedFriendId = ((GameInfo)owner.mutualFriendList.getItemAtPosition(i)).getType();
        FriendProfileView.selectedFriendCode = ((GameInfo)owner.mutualFriendList.getItemAtPosition(i)).getTitle();
        owner.selectedMutualFriendPosition = i;
        // The avatar is looked up inside the tapped row, so the photo matches the new selection.
        PAManagerCore.getInstance().setOpponentPhoto((ImageView)view.findViewById(R.id.pa_friend_recommend_avatar));
        if(owner.mutualFriendList != null && owner.selectedMutualFriendPosition >= 0)
        {
            owner.setupQuickActions(view);
            // A new menu for this row: the profile, and the challenge below.
            FriendProfileView.activity.timerManager.addActionItem(FriendProfileView.activity.profileItem);
            GameInfo gameinfo = (GameInfo)owner.mutualFriendList.getItemAtPosition(owner.selectedMutualFriendPosition);
            // Unlike the friend-of-friend handler, no friend request is offered. The challenge
            // appears only for other users labelled "1".
            if(owner.friendDetails != null && !gameinfo.getType().equalsIgnoreCase(PAManagerCore.getInstance().publicData.getUserId()) && gameinfo.getLabel().equalsIgnoreCase("1"))
                FriendProfileView.activity.timerManager.addActionItem(FriendProfileView.activity.challengeItem);
            owner.highlightQuickActionItem(view);
        }
    }
}
