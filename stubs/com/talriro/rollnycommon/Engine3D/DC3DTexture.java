/*
 * Stand-in for a texture of the game's OpenGL ES scene manager: there are no GL textures here.
 */
package com.talriro.rollnycommon.Engine3D;

public class DC3DTexture {

	public void set(int textureHandle, float u, float v, float width, float height) {
	}
}
