package com.talriro.rollnycommon.Game;

import javax.microedition.lcdui.Graphics;

/**
 * A piece of a menu: a box with a position and a size, in the 480x320 design space. The position
 * of a component inside a group is relative to the group: getX() and getY() add the group's
 * position, so the component draws and takes pointer input where it shows on screen.
 */
public abstract class MenusComponent
{
	protected int mX;
	protected int mY;
	protected int mWidth;
	protected int mHeight;
	protected boolean mActive = true;
	/** The group this component was added to, or null. */
	protected MenusGroup mParent;

	public int getX()
	{
		return mParent == null ? mX : mParent.getX() + mX;
	}

	public int getY()
	{
		return mParent == null ? mY : mParent.getChildrenY() + mY;
	}

	public int getWidth()
	{
		return mWidth;
	}

	public int getHeight()
	{
		return mHeight;
	}

	public void setX(int x)
	{
		mX = x;
	}

	public void setY(int y)
	{
		mY = y;
	}

	public void setWidth(int width)
	{
		mWidth = width;
	}

	public void setHeight(int height)
	{
		mHeight = height;
	}

	/** An inactive component is left out by its group: not drawn, updated or touched. */
	public void setActive(boolean active)
	{
		mActive = active;
	}

	public void reset()
	{
	}

	public abstract void draw(Graphics g, boolean isActive);

	/**
	 * @return the event of the component when it was activated since the last update, else -1.
	 */
	public int update(int dt)
	{
		return -1;
	}

	/**
	 * @param type 0 pressed, 1 released, 2 dragged; x and y are screen positions.
	 */
	public void pointerEvent(int x, int y, int type)
	{
	}
}
