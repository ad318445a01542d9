/*
 * Slides a menu open or closed on finger release, judged by the direction of the last horizontal
 * step of the drag. The first MOVE after a release only records x; each later move compares with
 * the previous x, and equal x counts as rightward. On release the view scrolls to the menu width
 * or back to 0 and menuShown is set, with the event consumed only in those cases.
 */
package com.priterio.leo.core.ui;

import android.view.MotionEvent;
import android.view.View;

import com.priterio.leo.core.PAMainActivity;

class SlideTouchListener implements View.OnTouchListener {

	final PAHorizontalSlideView view;
	  float lastX; // for area un-touched but need to know the 'start x'

	  boolean moving = false;
	  boolean swipedLeft = false;
	  boolean swipedRight = false;

	  SlideTouchListener(final PAHorizontalSlideView view) {
	    this.view = view;
	    this.lastX = -1;
	    this.moving = false;
	    this.swipedLeft = false;
	    this.swipedRight = false;
	  }

	  @Override
	  public boolean onTouch(View v, MotionEvent event) {
	    switch (event.getAction()) {
	      case MotionEvent.ACTION_UP:
	        this.moving = false;

	        // An edge touch with a top bar present takes priority and returns the view to 0.
	        if (view.edgeTouched&&PAMainActivity.getInstance().topBar!=null) {
	        	view.smoothScrollTo(0, 0);
	        	view.edgeTouched = false;
	        	return true;
	        }
	        
	        if (this.swipedLeft) {
	          if (view.menuView != null) {
	        	  view.smoothScrollTo(view.menuView.getMeasuredWidth(), 0);
	        	  view.menuShown = true;
	        	  return true;
	          }
	        } else if (this.swipedRight) {
	          if (view.menuView != null) {
	        	  view.smoothScrollTo(0, 0);
	        	  view.menuShown = false;
	        	  return true;
	          }
	        }
	        break;

	      case MotionEvent.ACTION_MOVE:
	        if (!this.moving) {
	          this.lastX = event.getX();
	        }

	        if (this.moving) {
	          if (this.lastX > event.getX()) {
	            this.swipedLeft = true;
	            this.swipedRight = false;
	          } else {
	            this.swipedLeft = false;
	            this.swipedRight = true;
	          }
	          this.lastX = event.getX();
	        }
	        this.moving = true;
	        break;

	      default:
	        break;
	    }
	    return false;
	  }
}
