/*
 * Horizontal scroll view that stops a centered child from staying centered once it is wider than
 * the viewport. After the normal measure pass, if the first child is a ViewGroup whose gravity is
 * exactly CENTER or CENTER_HORIZONTAL and it measures wider than this view, its layout params are
 * replaced with the same width and height and no gravity, so it is laid out from the start edge.
 */
package com.priterio.pyxis.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

public class PAHorizontalScrollView extends HorizontalScrollView {

	public PAHorizontalScrollView(Context context) {
		super(context);
	}

	public PAHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PAHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup parentView = (ViewGroup) getChildAt(0);

            int layoutGravity = ((FrameLayout.LayoutParams) parentView
                    .getLayoutParams()).gravity;
            // The test is exact equality, so combined gravities such as CENTER_HORIZONTAL with TOP
            // do not match. Example: a 480 px viewport holding an 800 px centered child gets its
            // gravity reset.
            if (layoutGravity == Gravity.CENTER
                    || layoutGravity == Gravity.CENTER_HORIZONTAL) {
                if (parentView.getMeasuredWidth() > getMeasuredWidth()) {
                    FrameLayout.LayoutParams layoutParams = (LayoutParams) parentView.getLayoutParams();
                    // Setting new params requests another layout; on that pass the gravity is
                    // NO_GRAVITY, so this branch does not run again.
                    parentView.setLayoutParams(new LayoutParams(layoutParams.width, layoutParams.height, Gravity.NO_GRAVITY));
                }
            }
        }
    }
}
