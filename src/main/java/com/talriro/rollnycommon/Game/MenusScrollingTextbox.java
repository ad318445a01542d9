package com.talriro.rollnycommon.Game;

import com.talriro.rollnycommon.IFAndroidHelper;

import javax.microedition.lcdui.Graphics;

/**
 * A text box whose components scroll up and down by drag when they reach past its window. The
 * frame is drawn at the box Y; the components are placed from the box's Y less the scroll. The
 * window is the box with its border, less the area offsets on each side.
 */
public class MenusScrollingTextbox extends MenusTextbox
{
	private int mBoxY;
	private int mScrollingAreaHeight;
	private int mScrollingOffsetX;
	private int mSideOffset;
	private int mTopOffset;
	/** How far the components can scroll up; 0 when they fit. */
	private int mMaxScroll;
	/** 0 or less: how far the components are scrolled up. */
	private int mScroll;
	private boolean mDragging;
	private int mDragY;

	public MenusScrollingTextbox()
	{
	}

	public void setBoxY(int y)
	{
		mBoxY = y;
	}

	/** The height of the components to scroll through, counted from the box's Y. */
	public void setScrollingAreaHeight(int height)
	{
		mScrollingAreaHeight = height;
		updateNeedsScrolling();
	}

	/** Measures the components again and keeps the scroll within the new range. */
	public void updateNeedsScrolling()
	{
		int bottom = mScrollingAreaHeight;
		for (int i = 0; i < mComponents.size(); i++)
		{
			MenusComponent c = (MenusComponent) mComponents.elementAt(i);
			bottom = Math.max(bottom, c.mY + c.getHeight());
		}
		mMaxScroll = Math.max(0, bottom - (getHeight() + getCornerHeight() - mTopOffset));
		mScroll = Math.max(mScroll, -mMaxScroll);
	}

	/** Where the scroll bar sits: this far left of the box's right border. */
	public void setScrollingOffsetX(int offset)
	{
		mScrollingOffsetX = offset;
	}

	public void setAreaOffset(int side, int top)
	{
		mSideOffset = side;
		mTopOffset = top;
	}

	public int getCornerWidth()
	{
		mSprite.setAnimationFrame(0);
		return mSprite.getCollisionBoxValue(mSprite.getCollisionBox(0), 4);
	}

	private int getCornerHeight()
	{
		mSprite.setAnimationFrame(0);
		return mSprite.getCollisionBoxValue(mSprite.getCollisionBox(0), 5);
	}

	public int getScrollingAreaW()
	{
		return getWidth() + ((getCornerWidth() - mSideOffset) << 1);
	}

	@Override
	protected int getChildrenY()
	{
		return getY() + mScroll;
	}

	private int getWindowY()
	{
		return getY() - mY + mBoxY - getCornerHeight() + mTopOffset;
	}

	private int getWindowHeight()
	{
		return getHeight() + ((getCornerHeight() - mTopOffset) << 1);
	}

	@Override
	public void pointerEvent(int x, int y, int event)
	{
		if (mState == STATE_OPENED && mMaxScroll > 0)
		{
			int left = getX() - getCornerWidth();
			if (event == 0)
			{
				mDragging = x >= left && x < left + getWidth() + (getCornerWidth() << 1) && y >= getWindowY() && y < getWindowY() + getWindowHeight();
			}
			else if (event == 2 && mDragging)
			{
				mScroll = Math.min(0, Math.max(-mMaxScroll, mScroll + y - mDragY));
			}
			else
			{
				mDragging = false;
			}
			mDragY = y;
		}
		super.pointerEvent(x, y, event);
	}

	/** Draws the frame at the box Y and the scroll bar, then clips the components to the window. */
	@Override
	protected void drawBackground(Graphics graphics)
	{
		int y = mY;
		mY = mBoxY;
		super.drawBackground(graphics);
		mY = y;
		IFAndroidHelper helper = IFAndroidHelper.getInstance();
		if (mMaxScroll > 0)
		{
			int barX = getX() + getWidth() + getCornerWidth() - mScrollingOffsetX;
			ResourceManager.getAnimation(27).draw(graphics, barX, getWindowY() + getWindowHeight() * -mScroll / mMaxScroll);
		}
		iWrapper.setClip(0, helper.scaledValueYDimension(getWindowY()), (int) helper.getActualWidth(), helper.scaledValueYDimension(getWindowHeight()));
	}

	@Override
	public void draw(Graphics graphics, boolean isActive)
	{
		super.draw(graphics, isActive);
		IFAndroidHelper helper = IFAndroidHelper.getInstance();
		iWrapper.setClip(0, 0, (int) helper.getActualWidth(), (int) helper.getActualHeight());
	}

	@Override
	public void reset()
	{
		mScroll = 0;
		mDragging = false;
		super.reset();
	}
}
