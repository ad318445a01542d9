/*
 * Handles a tap on a row of the friend-of-friend list in the profile view, following the
 * mutual-friend handler's steps. The old static selection moves into profileName and profileId,
 * the tapped row's type and title become the new selection, and its avatar becomes the opponent
 * photo. It then builds a quick-action menu with the profile item. For a user other than the
 * logged-in one it also adds the add-friend item, preceded by the challenge item when the row's
 * label is "1".
 */
package com.priterio.leo.core.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.priterio.leo.R;
import com.priterio.leo.core.PAManagerCore;
import com.priterio.leo.core.data.GameInfo;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    final FriendProfileView owner;

    RecommendItemClickListener(FriendProfileView friendprofileview)
    {
        owner = friendprofileview;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        view.setSelected(true);
        FriendProfileView.profileName = FriendProfileView.selectedFriendId;
        FriendProfileView.profileId = FriendProfileView.selectedFriendCode;
        FriendProfileView.selectedFriendId = ((GameInfo)owner.friendOfFriendList.getItemAtPosition(i)).getType();
        FriendProfileView.selectedFriendCode = ((GameInfo)owner.friendOfFriendList.getItemAtPosition(i)).getTitle();
        owner.selectedFriendOfFriendPosition = i;
        PAManagerCore.getInstance().setOpponentPhoto((ImageView)view.findViewById(R.id.pa_friend_recommend_avatar));
        if(owner.friendOfFriendList != null && owner.selectedFriendOfFriendPosition >= 0)
        {
            owner.setupQuickActions(view);
            FriendProfileView.activity.timerManager.addActionItem(FriendProfileView.activity.profileItem);
            GameInfo gameinfo = (GameInfo)owner.friendOfFriendList.getItemAtPosition(owner.selectedFriendOfFriendPosition);
            // Relies on publicData being set, since its user id is read for this comparison.
            if(owner.friendDetails != null && !gameinfo.getType().equalsIgnoreCase(PAManagerCore.getInstance().publicData.getUserId()))
            {
                // A label of "1" also offers the challenge.
                if(gameinfo.getLabel().equalsIgnoreCase("1"))
                    FriendProfileView.activity.timerManager.addActionItem(FriendProfileView.activity.challengeItem);
                FriendProfileView.activity.timerManager.addActionItem(FriendProfileView.activity.addFriendItem);
            }
            owner.highlightQuickActionItem(view);
        }
    }
}
