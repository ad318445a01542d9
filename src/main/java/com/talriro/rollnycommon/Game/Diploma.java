package com.talriro.rollnycommon.Game;

import javax.microedition.lcdui.Graphics;

/**
 * The diploma shown on the map when every level of the map is done, or every star won. It fades
 * in, the star is stamped on it, and a tap then closes it.
 */
public class Diploma
{
	private static final int STATE_HIDDEN = 0;
	private static final int STATE_APPEARING = 1;
	private static final int STATE_SHOWN = 2;

	private static final int APPEAR_TIME = 1000;

	private static int smState = STATE_HIDDEN;
	private static int smTimer;
	private static boolean smAllStars;
	private static boolean smClosed;
	private static MenusTextField smText;

	public static void init()
	{
		smState = STATE_HIDDEN;
		updateTexts();
	}

	public static void updateTexts()
	{
		smText = new MenusTextField();
		smText.setFont(DCLoop3D.smLightTextFont);
		smText.setAlignment(Graphics.HCENTER | Graphics.TOP);
		smText.setX(90);
		smText.setY(140);
		smText.setWidth(Toolkit.getScreenWidth() - 180);
		setup(smAllStars);
	}

	/** @param allStars true for the diploma of all the stars, false for the one of all the levels */
	public static void setup(boolean allStars)
	{
		smAllStars = allStars;
		smText.setText(Toolkit.getText(allStars ? 96 : 95));
	}

	public static void start()
	{
		smState = STATE_APPEARING;
		smTimer = 0;
		smClosed = false;
	}

	/** @return 0 on the update after a tap has closed the diploma, else -1 */
	public static int logicUpdate(int ms)
	{
		if (smState == STATE_APPEARING)
		{
			smTimer = Math.min(APPEAR_TIME, smTimer + ms);
			if (smTimer == APPEAR_TIME)
			{
				smState = STATE_SHOWN;
				SoundsPlayer.getInstance().playSoundEffect(276, 1);
			}
		}
		if (smClosed)
		{
			smClosed = false;
			return 0;
		}
		return -1;
	}

	public static void pointerEventOccurred(int x, int y, int type)
	{
		if (smState == STATE_SHOWN && type == 1)
		{
			smState = STATE_HIDDEN;
			smClosed = true;
		}
	}

	public static void doDraw(Graphics g)
	{
		if (smState == STATE_HIDDEN)
		{
			return;
		}
		int centerX = Toolkit.getScreenWidth() >> 1;
		float oldAlpha = iWrapper.getAlpha();
		iWrapper.setAlpha((float) smTimer / APPEAR_TIME);
		DCLoop3D.drawOverlay(g, ResourceManager.getAnimation(5));
		ResourceManager.getAnimation(63).draw(g, centerX, Toolkit.getScreenHeight() >> 1);
		ResourceManager.getLocalizedAnimation(103).draw(g, centerX, 80);
		smText.draw(g, true);
		iWrapper.setAlpha(oldAlpha);
		if (smState == STATE_SHOWN)
		{
			ResourceManager.getAnimation(55).draw(g, centerX, 250);
		}
	}
}
