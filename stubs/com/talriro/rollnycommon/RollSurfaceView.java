/*
 * Stand-in for the game's GL surface (a renderer, not rebuilt here). It sets no GL renderer, as
 * there is no EGL under the JVM host; instead, while it is attached and not paused, it pumps the
 * renderer's frame callback on the main looper about 30 times a second. Touches go to the MIDlet
 * in the 480x320 design space (0 press, 1 release, 2 drag) and keys as MIDP key codes (0 press,
 * 1 release); the back key is left to the activity.
 */
package com.talriro.rollnycommon;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.talriro.rollnycommon.Game.TorneDorMIDlet;
import com.talriro.rollnycommon.Game.Toolkit;

public class RollSurfaceView extends GLSurfaceView {

	private static final int FRAME_INTERVAL_MS = 33;

	private final GLViewRenderer renderer = new GLViewRenderer();
	private boolean pumping;

	private final Runnable frame = new Runnable() {
		public void run() {
			if (pumping) {
				renderer.onDrawFrame(null);
				postDelayed(this, FRAME_INTERVAL_MS);
			}
		}
	};

	public RollSurfaceView(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		requestFocus();
		renderer.onSurfaceCreated(null, null);
		startFrames();
	}

	@Override
	protected void onDetachedFromWindow() {
		stopFrames();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		renderer.onSurfaceChanged(null, w, h);
	}

	/** There is no GL thread to pause, only the frames to stop. */
	@Override
	public void onPause() {
		stopFrames();
	}

	@Override
	public void onResume() {
		startFrames();
	}

	// The surface callbacks would drive a GL thread; there is none.

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void surfaceRedrawNeeded(SurfaceHolder holder) {
	}

	@Override
	public void surfaceRedrawNeededAsync(SurfaceHolder holder, Runnable finishDrawing) {
		finishDrawing.run();
	}

	private void startFrames() {
		if (!pumping) {
			pumping = true;
			post(frame);
		}
	}

	private void stopFrames() {
		pumping = false;
		removeCallbacks(frame);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		TorneDorMIDlet midlet = TorneDorMIDlet.getInstance();
		if (midlet == null || getWidth() == 0 || getHeight() == 0) {
			return false;
		}
		int type;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			type = 0;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			type = 1;
			break;
		case MotionEvent.ACTION_MOVE:
			type = 2;
			break;
		default:
			return true;
		}
		int x = (int) (event.getX() * Toolkit.getScreenWidth() / getWidth());
		int y = (int) (event.getY() * Toolkit.getScreenHeight() / getHeight());
		midlet.pointerEventOccurred(x, y, type);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return keyEvent(keyCode, event, 0) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return keyEvent(keyCode, event, 1) || super.onKeyUp(keyCode, event);
	}

	/**
	 * MIDP key codes: the digits are their characters '0'..'9'; the direction pad is -1 up, -2
	 * down, -3 left, -4 right, -5 fire.
	 */
	private boolean keyEvent(int keyCode, KeyEvent event, int type) {
		TorneDorMIDlet midlet = TorneDorMIDlet.getInstance();
		int code;
		if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
			code = '0' + keyCode - KeyEvent.KEYCODE_0;
		} else {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
				code = -1;
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				code = -2;
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				code = -3;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				code = -4;
				break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
				code = -5;
				break;
			default:
				return false;
			}
		}
		if (midlet == null) {
			return false;
		}
		midlet.keyEventOccurred(code, type);
		return true;
	}
}
