/*
 * Stand-in for a mesh of the game's OpenGL ES scene manager: nothing is uploaded or drawn.
 */
package com.talriro.rollnycommon.Engine3D;

public class DC3DMesh {

	public void createFromFile(byte[] meshData) {
	}

	public void setTexture(DC3DTexture t) {
	}
}
