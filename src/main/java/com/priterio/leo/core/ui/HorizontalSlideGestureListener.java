/*
 * Gesture listener for the horizontal slide view. It claims a scroll step only when that step
 * moves at least 20 px sideways and at most 20 px vertically.
 */
package com.priterio.leo.core.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

class HorizontalSlideGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PAHorizontalSlideView slideView;

    HorizontalSlideGestureListener(PAHorizontalSlideView pahorizontalslideview)
    {
        slideView = pahorizontalslideview;
    }

    // handles only scrolls that move mostly sideways
    public boolean onScroll(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
    {
        // For example, distances (25, 5) return true, while (10, 5) or (25, 30) return false.
        return !(Math.abs(f) < 20F) && !(Math.abs(f1) > 20F);
    }
}
