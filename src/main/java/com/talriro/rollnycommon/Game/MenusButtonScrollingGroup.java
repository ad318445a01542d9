package com.talriro.rollnycommon.Game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A menu screen: a group that fades in when entered, with a list of buttons that scroll in from
 * the left edge of the screen while it opens. It takes pointer input only once it is open.
 */
public class MenusButtonScrollingGroup extends MenusGroup
{
	private static final int STATE_OPENING = 0;
	private static final int STATE_OPENED = 1;
	private static final int STATE_HIDDEN = 3;

	protected int mState = STATE_OPENED;
	protected int mTimer;
	protected int mInAnimationTime = 300;

	private boolean mUseBackgroundOverlay;

	/** Per row added by addButton: the button, its x when open, its end and icon sprites. */
	private Vector mRowButtons = new Vector();
	private Vector mRowX = new Vector();
	private Vector mRowSprites = new Vector();

	/** Starts the opening: the buttons scroll in and the group fades in. */
	public void enter()
	{
		mState = STATE_OPENING;
		mTimer = 0;
		placeRows();
	}

	/** Draws the screen overlay behind the group's components. */
	public void setUseBackgroundOverlay(boolean use)
	{
		mUseBackgroundOverlay = use;
	}

	/**
	 * Adds a button as row index of the list: its top at index times its height plus yOffset,
	 * its left edge at indentX. The left and right sprites are drawn at its two ends, the icon
	 * (may be null) at its left end.
	 */
	public void addButton(MenusButton button, SpriteObject left, SpriteObject right, SpriteObject icon, int index, int indentX, int yOffset)
	{
		button.setX(indentX);
		button.setY(index * button.getHeight() + yOffset);
		mRowButtons.addElement(button);
		mRowX.addElement(Integer.valueOf(indentX));
		mRowSprites.addElement(new SpriteObject[] { left, right, icon });
		addComponent(button);
	}

	/** While the group opens, each row lies left of its place by the part of the way still to go. */
	private void placeRows()
	{
		for (int i = 0; i < mRowButtons.size(); i++)
		{
			MenusButton button = (MenusButton) mRowButtons.elementAt(i);
			int x = ((Integer) mRowX.elementAt(i)).intValue();
			int togo = mState == STATE_OPENED ? 0 : (mInAnimationTime - mTimer) * (x + button.getWidth()) / mInAnimationTime;
			button.setX(x - togo);
		}
	}

	@Override
	public int update(int dt)
	{
		switch (mState)
		{
		case STATE_OPENING:
			mTimer = Math.min(mTimer + dt, mInAnimationTime);
			if (mTimer == mInAnimationTime)
			{
				mState = STATE_OPENED;
			}
			break;
		case STATE_HIDDEN:
			return -1;
		}
		placeRows();
		return super.update(dt);
	}

	@Override
	public void pointerEvent(int x, int y, int type)
	{
		if (mState == STATE_OPENED)
		{
			super.pointerEvent(x, y, type);
		}
	}

	@Override
	public void draw(Graphics g, boolean isActive)
	{
		if (mState == STATE_HIDDEN)
		{
			return;
		}
		float oldAlpha = iWrapper.getAlpha();
		if (mState != STATE_OPENED)
		{
			iWrapper.setAlpha((float) mTimer / mInAnimationTime);
		}
		if (mUseBackgroundOverlay)
		{
			DCLoop3D.drawOverlay(g, ResourceManager.getAnimation(5));
		}
		for (int i = 0; i < mRowButtons.size(); i++)
		{
			MenusButton button = (MenusButton) mRowButtons.elementAt(i);
			SpriteObject[] sprites = (SpriteObject[]) mRowSprites.elementAt(i);
			int x = button.getX();
			int y = button.getY();
			sprites[0].draw(g, x, y);
			sprites[1].draw(g, x + button.getWidth(), y);
			if (sprites[2] != null)
			{
				sprites[2].draw(g, x, y);
			}
		}
		super.draw(g, isActive);
		iWrapper.setAlpha(oldAlpha);
	}

	/** A reset group is hidden until it is entered. */
	@Override
	public void reset()
	{
		mState = STATE_HIDDEN;
		mTimer = 0;
		super.reset();
	}
}
