/*
 * Stand-in for a node of the game's OpenGL ES scene manager: a mesh with its transform.
 */
package com.talriro.rollnycommon.Engine3D;

public class DC3DSceneNode {

	private final DC3DTransform transform = new DC3DTransform();
	private DC3DMesh mesh;

	public void attachMesh(DC3DMesh m) {
		mesh = m;
	}

	public DC3DTransform getTransform() {
		return transform;
	}
}
