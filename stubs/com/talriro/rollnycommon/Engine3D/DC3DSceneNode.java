/*
 * Stand-in for a node of the game's OpenGL ES scene manager: its transform; the mesh attached to
 * it is not drawn.
 */
package com.talriro.rollnycommon.Engine3D;

public class DC3DSceneNode {

	private final DC3DTransform transform = new DC3DTransform();

	public void attachMesh(DC3DMesh m) {
	}

	public DC3DTransform getTransform() {
		return transform;
	}
}
