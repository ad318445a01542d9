/*
 * Single-selection click handler for the friend games list. It clears the selected state of the
 * last tapped row, marks the new row, and stores that row's code in the static selectedPhotoUrl.
 */
package com.priterio.leo.core.ui;

import android.view.View;
import android.widget.AdapterView;

import com.priterio.leo.core.data.ContactInfo;

class ItemSelectListener implements AdapterView.OnItemClickListener {
    final FriendProfileView owner;

    ItemSelectListener(FriendProfileView friendprofileview)
    {
        owner = friendprofileview;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        if(owner.listView != null)
            owner.listView.setSelected(false);
        view.setSelected(true);
        FriendProfileView.selectedPhotoUrl = ((ContactInfo)owner.friendGamesList.getItemAtPosition(i)).getCode();
        // Remembering the row lets the next tap deselect it.
        owner.listView = view;
    }
}
