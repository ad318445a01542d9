package com.talriro.rollnycommon.Game;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * The rail of the loaded level, as Train rides it: the spline points, the segment where the ride
 * ends, the holes, the breakable parts with their timers, and the warning and break signs.
 * Segment s runs from point s to point s+1.
 *
 * Level format. All levels are in one resource, RID_LEVELS (0), big-endian as DataInputStream
 * reads it:
 * <pre>
 *   short levelCount                  levels 0..levelCount-1 (the maps use 0..82)
 *   levelCount x int offset           start of each level's block, counted from the file start
 *   each level's block:
 *     short n                         number of spline points
 *     n x (int x, int y)              points in 12-bit fixed point (Train.DECIMAL_SHIFT); x grows
 *                                     along the ride, y grows downwards (negative y is up)
 *     short endSegment                the ride ends when the first cart reaches this segment; the
 *                                     points after it are the run-out where the train brakes
 *     short holeCount,      holeCount x (short firstSegment, short lastSegment)
 *     short breakableCount, breakableCount x (short firstSegment, short lastSegment)
 *     short warningSignCount, warningSignCount x short segment
 *     short breakSignCount,   breakSignCount x short segment
 * </pre>
 * The angles are not stored: each point gets the direction of the segment that ends at it.
 */
class TrackModel
{
	/** A breakable part rumbles from 250 ms after its timer starts, and breaks at 700 ms. */
	private static final int BREAK_TIME = 700;
	/** Timers stop counting here, long after every cart has passed. */
	private static final int MAX_TIMER = 100000;

	public static int[] splinePointsX;
	public static int[] splinePointsY;
	/** Degrees, as Train.getAngle gives them. */
	public static int[] splineAngles;
	public static int sm_trackEndSegmentIdx;

	/** Segment indexes (Integer) of the jump warning signs and of the broken track signs. */
	public static Vector warningSigns;
	public static Vector breakSigns;

	/** Milliseconds since each breakable part was set off; -1 while it is untouched. */
	public static int[] breakableTimers;

	private static int[] sm_holes;
	private static int[] sm_breakables;

	public static void initTrackModel()
	{
		warningSigns = new Vector();
		breakSigns = new Vector();
		sm_holes = new int[0];
		sm_breakables = new int[0];
		breakableTimers = new int[0];
	}

	public static void loadLevel(int levelCode, Engine3D engine)
	{
		try
		{
			readLevel(Toolkit.getResourceBytes(ResourceIDs.RID_LEVELS), levelCode);
		}
		catch (IOException e)
		{
			throw new RuntimeException("error reading level " + levelCode, e);
		}
	}

	/** Reads the level out of the levels file (see the format above). */
	static void readLevel(byte[] data, int levelCode) throws IOException
	{
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
		in.skipBytes(2 + levelCode * 4);
		int offset = in.readInt();
		in = new DataInputStream(new ByteArrayInputStream(data, offset, data.length - offset));

		int n = in.readShort();
		splinePointsX = new int[n];
		splinePointsY = new int[n];
		splineAngles = new int[n];
		for (int i = 0; i < n; i++)
		{
			splinePointsX[i] = in.readInt();
			splinePointsY[i] = in.readInt();
		}
		for (int i = 1; i < n; i++)
		{
			splineAngles[i] = Train.getAngle(splinePointsX[i] - splinePointsX[i - 1], splinePointsY[i] - splinePointsY[i - 1], splineAngles[i - 1]);
		}
		splineAngles[0] = n > 1 ? splineAngles[1] : 0;

		sm_trackEndSegmentIdx = in.readShort();
		sm_holes = readRanges(in);
		sm_breakables = readRanges(in);
		breakableTimers = new int[sm_breakables.length / 2];
		resetBreakableTimers();
		warningSigns = readSegments(in);
		breakSigns = readSegments(in);
	}

	private static int[] readRanges(DataInputStream in) throws IOException
	{
		int[] ranges = new int[in.readShort() * 2];
		for (int i = 0; i < ranges.length; i++)
		{
			ranges[i] = in.readShort();
		}
		return ranges;
	}

	private static Vector readSegments(DataInputStream in) throws IOException
	{
		int count = in.readShort();
		Vector segments = new Vector(count);
		for (int i = 0; i < count; i++)
		{
			segments.addElement(Integer.valueOf(in.readShort()));
		}
		return segments;
	}

	/** Index of the range that holds the segment, or -1. */
	private static int findRange(int[] ranges, int seg)
	{
		for (int i = 0; i < ranges.length; i += 2)
		{
			if (seg >= ranges[i] && seg <= ranges[i + 1])
			{
				return i / 2;
			}
		}
		return -1;
	}

	public static boolean isHole(int seg)
	{
		return findRange(sm_holes, seg) >= 0;
	}

	public static boolean isBreakable(int seg)
	{
		return findRange(sm_breakables, seg) >= 0;
	}

	public static int getBreakableIndexForSegment(int seg)
	{
		return findRange(sm_breakables, seg);
	}

	/**
	 * True when the segment lies in a breakable part that has broken. The carts behind the first
	 * one pass a larger time offset, and the part gives way under them that much later.
	 */
	public static boolean isBrokenSegment(int seg, int timeOffset)
	{
		int idx = findRange(sm_breakables, seg);
		return idx >= 0 && breakableTimers[idx] >= BREAK_TIME + timeOffset;
	}

	/** Sets the part's timer off; a part that is already counting keeps its time. */
	public static void activateBreakableTimer(int idx)
	{
		if (breakableTimers[idx] < 0)
		{
			breakableTimers[idx] = 0;
		}
	}

	public static void updateBreakableTimers(int ms)
	{
		for (int i = 0; i < breakableTimers.length; i++)
		{
			if (breakableTimers[i] >= 0)
			{
				breakableTimers[i] = Math.min(MAX_TIMER, breakableTimers[i] + ms);
			}
		}
	}

	public static void resetBreakableTimers()
	{
		for (int i = 0; i < breakableTimers.length; i++)
		{
			breakableTimers[i] = -1;
		}
	}
}
