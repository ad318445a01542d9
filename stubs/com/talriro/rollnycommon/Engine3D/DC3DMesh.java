/*
 * Stand-in for a mesh of the game's OpenGL ES scene manager. It keeps the mesh data it was made
 * from and its texture; nothing is uploaded.
 */
package com.talriro.rollnycommon.Engine3D;

public class DC3DMesh {

	private byte[] data;
	private DC3DTexture texture;

	public void createFromFile(byte[] meshData) {
		data = meshData;
	}

	public void setTexture(DC3DTexture t) {
		texture = t;
	}
}
