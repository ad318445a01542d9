package com.talriro.rollnycommon.Game;

import com.talriro.rollnycommon.IFAndroidHelper;

import javax.microedition.lcdui.Graphics;

/**
 * The strip of level buttons on the multiplayer level selection screen, laid out like the add-on
 * bar: the levels numbered from 1 side by side, scrolled by drag or while an arrow is held. A tap
 * on a level (a press and release on it without dragging) picks it.
 */
public class MultiplayerLevelBar
{
	private static final int BUTTON_GAP = 20;
	/** Pixels per ms while an arrow is held. */
	private static final float ARROW_SPEED = 0.3f;
	/** A drag longer than this is no tap. */
	private static final int TAP_MOVE_LIMIT = 20;

	private final int mX;
	private final int mY;
	private final int mWidth;
	private final int mHeight;
	private final int mButtonW;
	private final SpriteObject mButtonSprite;
	private final SpriteObject mMaskSprite;
	private final SpriteObject mDigits;
	private final AddOnSelectionArrowButton mLeftArrow;
	private final AddOnSelectionArrowButton mRightArrow;

	/** 0 or less: how far the strip is scrolled left. */
	private float mScroll;
	private int mPressedLevel = -1;
	private int mSelectedLevel = -1;
	private int mEvent = -1;
	private boolean mDragging;
	private int mDragX;
	private int mDragged;

	public MultiplayerLevelBar(int x, int y, int width, int height, int leftX, int leftY, int rightX, int rightY)
	{
		mX = x;
		mY = y;
		mWidth = width;
		mButtonSprite = ResourceManager.getAnimation(7);
		mMaskSprite = ResourceManager.getAnimation(61);
		mDigits = ResourceManager.getAnimation(52);
		int box = mButtonSprite.getCollisionBox(0);
		mButtonW = mButtonSprite.getCollisionBoxValue(box, 4);
		mHeight = mButtonSprite.getCollisionBoxValue(box, 5);

		mLeftArrow = new AddOnSelectionArrowButton(ResourceManager.getAnimation(59));
		mLeftArrow.setX(leftX);
		mLeftArrow.setY(mY + (mHeight >> 1));
		mRightArrow = new AddOnSelectionArrowButton(ResourceManager.getAnimation(62));
		mRightArrow.setX(rightX);
		mRightArrow.setY(mY + (mHeight >> 1));
	}

	private float getMinScroll()
	{
		int total = MultiplayerLevelSelectionScreen.TOTAL_LEVELS * (mButtonW + BUTTON_GAP) - BUTTON_GAP;
		return Math.min(0, mWidth - total);
	}

	private int getButtonX(int level)
	{
		return mX + level * (mButtonW + BUTTON_GAP) + (int) mScroll;
	}

	/** The level whose button is under x, or -1. */
	private int getLevelAt(int x)
	{
		for (int i = 0; i < MultiplayerLevelSelectionScreen.TOTAL_LEVELS; i++)
		{
			if (x >= getButtonX(i) && x < getButtonX(i) + mButtonW && x >= mX && x < mX + mWidth)
			{
				return i;
			}
		}
		return -1;
	}

	public int getSelectedLevel()
	{
		return mSelectedLevel;
	}

	public void doDraw(Graphics g)
	{
		IFAndroidHelper helper = IFAndroidHelper.getInstance();
		iWrapper.setClip(helper.scaledValueXDimension(mX), 0, helper.scaledValueXDimension(mWidth), (int) helper.getActualHeight());
		int buttonY = mY + mHeight;
		for (int i = 0; i < MultiplayerLevelSelectionScreen.TOTAL_LEVELS; i++)
		{
			int x = getButtonX(i);
			if (x + mButtonW > mX && x < mX + mWidth)
			{
				mButtonSprite.draw(g, x, buttonY);
				if (i == mPressedLevel)
				{
					mMaskSprite.draw(g, x, buttonY);
				}
				drawNumber(g, i + 1, x + (mButtonW >> 1), buttonY - (mHeight >> 1));
			}
		}
		iWrapper.setClip(0, 0, (int) helper.getActualWidth(), (int) helper.getActualHeight());
		if (mScroll < 0)
		{
			mLeftArrow.draw(g, true);
		}
		if (mScroll > getMinScroll())
		{
			mRightArrow.draw(g, true);
		}
	}

	/** Draws the number's digits (frames 0..9 of the digit sprite) centred on x. */
	private void drawNumber(Graphics g, int number, int x, int y)
	{
		String digits = String.valueOf(number);
		int digitW = mDigits.getCollisionBoxValue(mDigits.getCollisionBox(0), 4);
		x -= (digits.length() - 1) * digitW >> 1;
		for (int i = 0; i < digits.length(); i++)
		{
			mDigits.setAnimationFrame(digits.charAt(i) - '0');
			mDigits.draw(g, x + i * digitW, y);
		}
	}

	/** @return 0 once after a level was tapped, else -1 */
	public int logicUpdate(int ms)
	{
		mLeftArrow.update(ms);
		mRightArrow.update(ms);
		if (mLeftArrow.isPressed())
		{
			mScroll = Math.min(0, mScroll + ARROW_SPEED * ms);
		}
		else if (mRightArrow.isPressed())
		{
			mScroll = Math.max(getMinScroll(), mScroll - ARROW_SPEED * ms);
		}
		int event = mEvent;
		mEvent = -1;
		return event;
	}

	public void pointerEvent(int x, int y, int event)
	{
		mLeftArrow.pointerEvent(x, y, event);
		mRightArrow.pointerEvent(x, y, event);
		boolean inside = x >= mX && x < mX + mWidth && y >= mY && y < mY + mHeight;
		if (event == 0 && inside)
		{
			mDragging = true;
			mDragX = x;
			mDragged = 0;
			mPressedLevel = getLevelAt(x);
		}
		else if (event == 2 && mDragging)
		{
			mScroll = Math.max(getMinScroll(), Math.min(0, mScroll + x - mDragX));
			mDragged += Math.abs(x - mDragX);
			mDragX = x;
		}
		else if (event == 1)
		{
			if (mDragging && inside && mDragged < TAP_MOVE_LIMIT && mPressedLevel != -1 && getLevelAt(x) == mPressedLevel)
			{
				mSelectedLevel = mPressedLevel;
				mEvent = 0;
			}
			mDragging = false;
			mPressedLevel = -1;
		}
	}
}
