/*
 * Stand-in for a texture of the game's OpenGL ES scene manager: a texture handle and the part of
 * it (u, v, width, height in 0..1) that the image covers.
 */
package com.talriro.rollnycommon.Engine3D;

public class DC3DTexture {

	private int handle;
	private final float[] area = new float[4];

	public void set(int textureHandle, float u, float v, float width, float height) {
		handle = textureHandle;
		area[0] = u;
		area[1] = v;
		area[2] = width;
		area[3] = height;
	}
}
