package com.talriro.rollnycommon.Game;

import javax.microedition.lcdui.Graphics;

/**
 * An animated 2D sprite of the animation pack. Each animation is a list of frames (see
 * DavinciUtilities for the data); a frame has a duration, an image in a texture pack, a pivot
 * (the point drawn at the given x, y) and collision boxes relative to that pivot.
 */
public class SpriteObject
{

	private static final int DURATION = 0;
	private static final int PACK = 1;
	private static final int SRC_X = 2;
	private static final int SRC_Y = 3;
	private static final int WIDTH = 4;
	private static final int HEIGHT = 5;
	private static final int PIVOT_X = 6;
	private static final int PIVOT_Y = 7;
	private static final int BOX_COUNT = 8;

	private final short[][] mAnimationData;
	/** Per animation, where each frame starts in its data. */
	private final int[][] mFrameOffsets;

	private int mAnimation;
	private int mFrame;
	private int mFrameTime;
	private boolean mLoop;
	private int mPlayCount = 1;
	private int mPlays;

	/**
	 * @param animationData one entry per animation
	 * @param loop whether the animations play in a loop (setAnimation can change it)
	 */
	public SpriteObject(short[][] animationData, boolean loop)
	{
		mAnimationData = animationData;
		mLoop = loop;
		mFrameOffsets = new int[animationData.length][];
		for (int a = 0; a < animationData.length; a++)
		{
			short[] data = animationData[a];
			if (data != null)
			{
				mFrameOffsets[a] = new int[data[0]];
				int p = 1;
				for (int f = 0; f < data[0]; f++)
				{
					mFrameOffsets[a][f] = p;
					p += DavinciUtilities.FRAME_HEADER + data[p + BOX_COUNT] * DavinciUtilities.BOX_SIZE;
				}
			}
		}
	}

	public short[][] getAllAnimationData()
	{
		return mAnimationData;
	}

	/**
	 * Plays the animation from its first frame: in a loop, or else count times and then it stays
	 * on its last frame.
	 */
	public void setAnimation(int animation, int count, boolean loop)
	{
		mAnimation = animation;
		mPlayCount = count;
		mLoop = loop;
		mPlays = 0;
		mFrame = 0;
		mFrameTime = 0;
	}

	public void setAnimationFrame(int frame)
	{
		mFrame = frame;
		mFrameTime = 0;
	}

	public int getCurrentFrameIndex()
	{
		return mFrame;
	}

	public int getFrameCount()
	{
		return mFrameOffsets[mAnimation].length;
	}

	/** The time one play of the current animation takes, in ms. */
	public int getAnimationLength()
	{
		int length = 0;
		for (int f = 0; f < getFrameCount(); f++)
		{
			length += value(f, DURATION);
		}
		return length;
	}

	public void logicUpdate(int elapsedMs)
	{
		mFrameTime += elapsedMs;
		while (value(mFrame, DURATION) > 0 && mFrameTime >= value(mFrame, DURATION))
		{
			if (mFrame == getFrameCount() - 1)
			{
				if (!mLoop && ++mPlays >= mPlayCount)
				{
					mFrameTime = 0;
					return;
				}
				mFrameTime -= value(mFrame, DURATION);
				mFrame = 0;
			}
			else
			{
				mFrameTime -= value(mFrame, DURATION);
				mFrame++;
			}
		}
	}

	/** A handle to collision box idx of the current frame, for getCollisionBoxValue; -1 if the frame has no such box. */
	public int getCollisionBox(int idx)
	{
		int frame = mFrameOffsets[mAnimation][mFrame];
		if (idx < 0 || idx >= mAnimationData[mAnimation][frame + BOX_COUNT])
		{
			return -1;
		}
		return frame + DavinciUtilities.FRAME_HEADER + idx * DavinciUtilities.BOX_SIZE;
	}

	/** Field 0 id, 1 type, 2 x, 3 y (from the pivot), 4 width, 5 height of the box. */
	public int getCollisionBoxValue(int box, int field)
	{
		return mAnimationData[mAnimation][box + field];
	}

	public int getPivotX()
	{
		return value(mFrame, PIVOT_X);
	}

	public int getPivotY()
	{
		return value(mFrame, PIVOT_Y);
	}

	public int getWidth()
	{
		return value(mFrame, WIDTH);
	}

	public int getHeight()
	{
		return value(mFrame, HEIGHT);
	}

	/** Draws the current frame with its pivot at x, y. */
	public void draw(Graphics g, int x, int y)
	{
		drawFrame(mFrame, x, y);
	}

	/** Draws the frame the current animation shows elapsedMs after it started. */
	public void draw(Graphics g, int x, int y, int elapsedMs)
	{
		int length = getAnimationLength();
		int time = length == 0 ? 0 : (mLoop ? elapsedMs % length : Math.min(elapsedMs, length - 1));
		int frame = 0;
		while (frame < getFrameCount() - 1 && time >= value(frame, DURATION))
		{
			time -= value(frame, DURATION);
			frame++;
		}
		drawFrame(frame, x, y);
	}

	private void drawFrame(int frame, int x, int y)
	{
		int pack = value(frame, PACK);
		iWrapper.drawImage(x - value(frame, PIVOT_X), y - value(frame, PIVOT_Y), 255, value(frame, SRC_X),
				value(frame, SRC_Y), value(frame, WIDTH), value(frame, HEIGHT), ResourceManager.mTextureWidths[pack],
				ResourceManager.mTextureHeights[pack], ResourceManager.mTextureHandles[pack]);
	}

	private int value(int frame, int field)
	{
		return mAnimationData[mAnimation][mFrameOffsets[mAnimation][frame] + field];
	}
}
