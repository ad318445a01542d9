package com.talriro.rollnycommon.Game;

import java.util.Random;

/**
 * Maths and byte helpers of the framework.
 */
public class Utils
{

	private static final int SIN_SCALE = 1 << 16;

	private static final Random smRandom = new Random();
	private static int[] smSinTable;

	/** Builds the sine table (whole degrees, 16.16 fixed point). */
	public static void initMath()
	{
		smSinTable = new int[360];
		for (int i = 0; i < 360; i++)
		{
			smSinTable[i] = (int) Math.round(Math.sin(Math.toRadians(i)) * SIN_SCALE);
		}
	}

	/** sin(degrees) times scale; any whole number of degrees. */
	public static int sin(int degrees, int scale)
	{
		int d = degrees % 360;
		if (d < 0)
		{
			d += 360;
		}
		return (int) ((long) smSinTable[d] * scale / SIN_SCALE);
	}

	/** The angle of the point (x, y) from the x axis, in radians (-pi..pi). */
	public static double aTan2(int x, int y)
	{
		return Math.atan2(y, x);
	}

	/** The angle of the direction (x, y) from the x axis as a fraction of a turn, in [0, 1). */
	public static float getAngle(float x, float y)
	{
		float turns = (float) (Math.atan2(y, x) / (2 * Math.PI));
		return turns < 0 ? turns + 1f : (turns >= 1f ? 0f : turns);
	}

	/** A random int of any sign. */
	public static int rand()
	{
		return smRandom.nextInt();
	}

	/** A random float in [0, 1). */
	public static float randf()
	{
		return smRandom.nextFloat();
	}

	/** Big-endian 32-bit int at the offset. */
	public static int readInt(byte[] data, int offset)
	{
		return (data[offset] & 0xff) << 24 | (data[offset + 1] & 0xff) << 16 | (data[offset + 2] & 0xff) << 8
				| (data[offset + 3] & 0xff);
	}

	/** Big-endian unsigned 16-bit value at the offset. */
	public static int readShort(byte[] data, int offset)
	{
		return (data[offset] & 0xff) << 8 | (data[offset + 1] & 0xff);
	}
}
