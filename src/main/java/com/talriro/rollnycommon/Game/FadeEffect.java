package com.talriro.rollnycommon.Game;

import javax.microedition.lcdui.Graphics;

/**
 * The black curtain between two screens. A fade in darkens the screen; once it is black,
 * logicUpdate reports STATE_FADE_IN_FINISHED once and the screen stays black until a fade out
 * clears it again.
 */
public class FadeEffect
{
	public static final int FADE_IN = 0;
	public static final int FADE_OUT = 1;
	public static final int STATE_FADE_IN_FINISHED = 2;

	private static final int STATE_IDLE = -1;
	private static final int FADE_TIME = 300;

	private static int smState = STATE_IDLE;
	/** 0 clear .. FADE_TIME black. */
	private static int smTimer;

	public static void init()
	{
		smState = STATE_IDLE;
		smTimer = 0;
	}

	/** Starts a fade from the curtain's current darkness. */
	public static void start(int type)
	{
		smState = type;
	}

	/** @return STATE_FADE_IN_FINISHED on the update where the screen turns black, else -1. */
	public static int logicUpdate(int ms)
	{
		if (smState == FADE_IN)
		{
			smTimer = Math.min(FADE_TIME, smTimer + ms);
			if (smTimer == FADE_TIME)
			{
				smState = STATE_IDLE;
				return STATE_FADE_IN_FINISHED;
			}
		}
		else if (smState == FADE_OUT)
		{
			smTimer = Math.max(0, smTimer - ms);
			if (smTimer == 0)
			{
				smState = STATE_IDLE;
			}
		}
		return -1;
	}

	public static void doDraw(Graphics g)
	{
		if (smTimer > 0)
		{
			iWrapper.fillRect(0, 0, Toolkit.getScreenWidth(), Toolkit.getScreenHeight(), 0f, 0f, 0f, (float) smTimer / FADE_TIME);
		}
	}
}
