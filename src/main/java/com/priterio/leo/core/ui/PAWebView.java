/*
 * WebView that thins out touch move events; down, up and other actions always reach the WebView.
 */
package com.priterio.leo.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class PAWebView extends WebView {
	private long lastMoveTime = -1L;

	public PAWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public PAWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		long currentTime = event.getEventTime();
		boolean result;
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// throttle move events to one every 40ms
			if(currentTime - lastMoveTime > 40L){
				lastMoveTime = currentTime;
				result = super.onTouchEvent(event);
			}else
				result = true;
			break;
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			result = super.onTouchEvent(event);
			break;
		default:
			result = super.onTouchEvent(event);
			break;
		}
		return result;
	}
}
