/*
 * Touch listener that resets the games list selection whenever a move event arrives (2 is
 * MotionEvent.ACTION_MOVE).
 */
package com.priterio.leo.core.ui;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements android.view.View.OnTouchListener {
    final AdverGamesListView owner;

    ListTouchListener(AdverGamesListView adversgameslistview)
    {
        owner = adversgameslistview;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        if(motionevent.getAction() == 2)
            owner.resetSelection();
        // Returning false leaves the event to the list, so scrolling and clicks still work.
        return false;
    }
}
