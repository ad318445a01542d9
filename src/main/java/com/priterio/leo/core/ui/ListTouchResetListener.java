/*
 * Clears the outer view's selected item index to -1 on touch down or move, and returns false so
 * the list still handles the touch itself.
 */
package com.priterio.leo.core.ui;

import android.view.MotionEvent;
import android.view.View;

class ListTouchResetListener implements View.OnTouchListener {

    final FriendListView outer;

    ListTouchResetListener(FriendListView friendListView) {
        outer = friendListView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            outer.selectedItemIndex = -1;
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            outer.selectedItemIndex = -1;
        }
        return false;
    }

}
