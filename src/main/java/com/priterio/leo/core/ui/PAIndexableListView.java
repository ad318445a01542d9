/*
 * ListView that can host a SectionScroller for fast section scrolling. Turning fast scroll on
 * creates the scroller. It is then drawn over the list, told of size and adapter changes, and
 * offered each touch first. Touches it does not consume go to a lazily created fling gesture
 * detector and then to normal list handling. Turning fast scroll off hides the scroller and drops
 * it.
 */
package com.priterio.leo.core.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PAIndexableListView extends ListView {

	private boolean fastScrollEnabled = false;
	SectionScroller scroller = null;
	private GestureDetector gestureDetector = null;

	public PAIndexableListView(Context context) {
		super(context);
	}
	public PAIndexableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public PAIndexableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		if(scroller != null)
			scroller.draw(canvas);
	}

	public SectionScroller getScroller() {
		return scroller;
	}

	@Override
	public boolean isFastScrollEnabled() {
		return fastScrollEnabled;
	}

	/**
	 * Returning true intercepts every touch from child rows, so all touches reach onTouchEvent
	 * here.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if(scroller != null)
			scroller.setBounds(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = false;

		if (scroller == null || !scroller.onTouchEvent(ev))
		{
			if (gestureDetector == null)
			{
				gestureDetector = new GestureDetector(getContext(), new FlingListener(this));
			}
			gestureDetector.onTouchEvent(ev);
			handled = super.onTouchEvent(ev);
		}else
			handled= true;

		return handled;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);

		// Only a scroller that already exists is told of the new adapter.
		if(scroller != null)
			scroller.setAdapter(adapter);
	}

	@Override
	public void setFastScrollEnabled(boolean enabled) {
		fastScrollEnabled = enabled;

		if(fastScrollEnabled)
		{
			if(scroller == null)
			{
				scroller = new SectionScroller(getContext(), this);
			}

		}
		else
		{
			if(scroller != null)
			{
				scroller.hide();
				scroller = null;
			}
		}
	}

}
