/*
 * Touch listener for the opponent grid that redraws the adapter on every move event. It returns
 * false so the grid still handles scrolling and clicks itself.
 */
package com.priterio.leo.core.ui;

import android.view.MotionEvent;
import android.view.View;

class OpponentGridTouchListener implements android.view.View.OnTouchListener {

    final OpponentSelectView owner;

    OpponentGridTouchListener(OpponentSelectView selectView) {
        owner = selectView;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        if(motionevent.getAction()==MotionEvent.ACTION_MOVE) {
            owner.adapter.notifyDataSetChanged();
        }
        return false;
    }
}
