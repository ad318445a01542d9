/*
 * Stand-in for the game's OpenGL ES renderer (not rebuilt here: no GL under the JVM host). It
 * keeps the surface size and turns each frame callback into a frame of the running MIDlet; the
 * frame itself draws nothing.
 */
package com.talriro.rollnycommon;

import android.opengl.GLSurfaceView;

import com.talriro.rollnycommon.Game.TorneDorMIDlet;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLViewRenderer implements GLSurfaceView.Renderer {

	public static int RenderScreenWidth;
	public static int RenderScreenHeight;

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		RenderScreenWidth = width;
		RenderScreenHeight = height;
		IFAndroidHelper.getInstance().setActualSize(width, height);
	}

	public void onDrawFrame(GL10 gl) {
		TorneDorMIDlet midlet = TorneDorMIDlet.getInstance();
		if (midlet != null) {
			midlet.runFrame();
		}
	}
}
