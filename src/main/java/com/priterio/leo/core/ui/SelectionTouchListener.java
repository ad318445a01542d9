/*
 * Sets the invite view's contactsLoaded flag on any touch, arming SelectAllCheckListener for the
 * next check change. It returns false, so the touch is not consumed.
 */
package com.priterio.leo.core.ui;

import android.view.MotionEvent;
import android.view.View;

class SelectionTouchListener implements android.view.View.OnTouchListener
{
    final InviteContactListView owner;

    SelectionTouchListener(InviteContactListView paeninvitefriendcontactlistview)
    {
        owner = paeninvitefriendcontactlistview;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        owner.contactsLoaded = true;
        return false;
    }
}
