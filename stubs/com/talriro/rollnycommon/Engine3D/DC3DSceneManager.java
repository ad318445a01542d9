/*
 * Stand-in for the game's OpenGL ES scene manager (a renderer, not rebuilt here). It keeps its
 * camera and hands out scene nodes; nothing is drawn.
 */
package com.talriro.rollnycommon.Engine3D;

public class DC3DSceneManager {

	private final DC3DCamera camera = new DC3DCamera();

	/** Sets up the GL state once per run; there is none here. */
	public static void init3DEngine() {
	}

	public DC3DCamera getCamera() {
		return camera;
	}

	public DC3DSceneNode addNode() {
		return new DC3DSceneNode();
	}
}
