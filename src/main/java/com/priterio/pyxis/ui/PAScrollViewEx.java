package com.priterio.pyxis.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports when a scroll has come to rest: after the finger lifts,
 * ScrollStopChecker compares the scroll position every newCheck ms until it stops changing.
 */
public class PAScrollViewEx extends ScrollView {

	public interface ScrollStoppedListener {
		void onScrollStopped();
	}

	int initialPosition;
	int newCheck = 100;
	ScrollStoppedListener onScrollStoppedListener;
	Runnable scrollerTask;

	public PAScrollViewEx(Context context) {
		super(context);
		init();
	}

	public PAScrollViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		scrollerTask = new ScrollStopChecker(this);
		setOnTouchListener(new ScrollTouchListener(this));
	}

	public void setOnScrollStoppedListener(ScrollStoppedListener listener) {
		onScrollStoppedListener = listener;
	}

	public void startScrollerTask() {
		initialPosition = getScrollY();
		postDelayed(scrollerTask, newCheck);
	}
}
