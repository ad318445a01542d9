package com.talriro.rollnycommon.Game;

import javax.microedition.lcdui.Graphics;

/**
 * A button drawn as one sprite at its position (the sprite's pivot). It is hit inside the
 * sprite's collision box 0, or inside the hit area when one is set. A press and a release inside
 * it activate it: the next update returns its event once.
 */
public class MenusSimpleButton extends MenusComponent
{
	protected SpriteObject mSprite;
	protected boolean mIsPressed;
	protected int mPressedStateX = -1;
	protected int mPressedStateY = -1;
	protected int mEvent = -1;
	/** The event the next update returns, or -1. */
	protected int mReturnEvent = -1;
	/** RID_SND_MENUBUTTON; -1 is silent. */
	protected int mActivateSound = 267;

	private int mHitX;
	private int mHitY;
	private int mHitW;
	private int mHitH;

	/** For buttons that are sized and drawn otherwise. */
	protected MenusSimpleButton()
	{
	}

	public MenusSimpleButton(SpriteObject sprite)
	{
		mSprite = sprite;
		int box = sprite.getCollisionBox(0);
		mHitX = sprite.getCollisionBoxValue(box, 2);
		mHitY = sprite.getCollisionBoxValue(box, 3);
		mWidth = mHitW = sprite.getCollisionBoxValue(box, 4);
		mHeight = mHitH = sprite.getCollisionBoxValue(box, 5);
	}

	public void setEvent(int event)
	{
		mEvent = event;
	}

	/** Sets the area that takes the touches, relative to the button's position. */
	public void setHitArea(int x, int y, int w, int h)
	{
		mHitX = x;
		mHitY = y;
		mHitW = w;
		mHitH = h;
	}

	public boolean isInCollisionArea(int x, int y)
	{
		int left = getX() + mHitX;
		int top = getY() + mHitY;
		return x >= left && x < left + mHitW && y >= top && y < top + mHitH;
	}

	@Override
	public void pointerEvent(int x, int y, int type)
	{
		boolean inside = isInCollisionArea(x, y);
		if (type == 1)
		{
			if (mIsPressed && inside)
			{
				mReturnEvent = mEvent;
				if (mActivateSound != -1)
				{
					SoundsPlayer.getInstance().playSoundEffect(mActivateSound, 1);
				}
			}
			mIsPressed = false;
			mPressedStateX = -1;
			mPressedStateY = -1;
		}
		else if (type == 0 || mIsPressed)
		{
			mIsPressed = inside;
			mPressedStateX = inside ? x : -1;
			mPressedStateY = inside ? y : -1;
		}
	}

	@Override
	public int update(int dt)
	{
		int event = mReturnEvent;
		mReturnEvent = -1;
		return event;
	}

	@Override
	public void reset()
	{
		mIsPressed = false;
		mReturnEvent = -1;
		mPressedStateX = -1;
		mPressedStateY = -1;
	}

	/** A pressed button is drawn a little smaller. */
	@Override
	public void draw(Graphics g, boolean isActive)
	{
		int x = getX();
		int y = getY();
		if (mIsPressed)
		{
			iWrapper.setPivotPoint(x, y);
			iWrapper.setScale(0.9f, 0.9f);
		}
		mSprite.draw(g, x, y);
		if (mIsPressed)
		{
			iWrapper.setScale(1, 1);
			iWrapper.setPivotPoint(0, 0);
		}
	}
}
