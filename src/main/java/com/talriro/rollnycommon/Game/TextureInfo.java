package com.talriro.rollnycommon.Game;

/**
 * A loaded texture: its handle, the texture's own (power-of-two) size and the size of the image
 * inside it, all in pixels.
 */
public class TextureInfo {
	public int texId;
	public int textureWidth;
	public int textureHeight;
	public int actualWidth;
	public int actualHeight;
}
