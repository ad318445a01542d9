package com.talriro.rollnycommon.Game;

import java.util.Arrays;

/**
 * Reads a sprite of the animation pack ("anim"). A sprite is big-endian 16-bit values:
 * <pre>
 * animation count
 * per animation: frame count, then per frame
 *     duration (ms), texture pack, source x, source y, width, height, pivot x, pivot y,
 *     collision box count, then per box: id, type, x, y, width, height
 * </pre>
 * Box x and y are relative to the pivot. Each animation becomes one short[]: its frame count
 * followed by its frames, as stored (see SpriteObject).
 */
public class DavinciUtilities
{

	static final int FRAME_HEADER = 9;
	static final int BOX_SIZE = 6;

	public static short[][] loadAnimation(byte[] data)
	{
		short[] values = new short[data.length / 2];
		for (int i = 0; i < values.length; i++)
		{
			values[i] = (short) ((data[2 * i] & 0xff) << 8 | (data[2 * i + 1] & 0xff));
		}
		int p = 0;
		short[][] animations = new short[values[p++]][];
		for (int a = 0; a < animations.length; a++)
		{
			int start = p;
			int frameCount = values[p++];
			for (int f = 0; f < frameCount; f++)
			{
				p += FRAME_HEADER + values[p + FRAME_HEADER - 1] * BOX_SIZE;
			}
			animations[a] = Arrays.copyOfRange(values, start, p);
		}
		return animations;
	}
}
