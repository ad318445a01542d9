package com.talriro.rollnycommon.Game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A component that holds other components, placed relative to the group's position. While a
 * modal item is set, only that item is updated and gets pointer input, and it is drawn on top.
 */
public class MenusGroup extends MenusComponent
{
	protected Vector mComponents = new Vector();
	protected MenusComponent mModalItem;

	public MenusGroup()
	{
	}

	public void addComponent(MenusComponent component)
	{
		component.mParent = this;
		mComponents.addElement(component);
	}

	/** @param item the component that takes all input, or null to give it back to all. */
	public void setModalItem(MenusComponent item)
	{
		mModalItem = item;
	}

	public MenusComponent getModelItem()
	{
		return mModalItem;
	}

	/** The Y that the children's positions are relative to. */
	protected int getChildrenY()
	{
		return getY();
	}

	@Override
	public void draw(Graphics g, boolean isActive)
	{
		for (int i = 0; i < mComponents.size(); i++)
		{
			MenusComponent c = (MenusComponent) mComponents.elementAt(i);
			if (c.mActive && c != mModalItem)
			{
				c.draw(g, isActive);
			}
		}
		if (mModalItem != null && mModalItem.mActive && mComponents.contains(mModalItem))
		{
			mModalItem.draw(g, isActive);
		}
	}

	/**
	 * Updates every active child (or only the modal item) and returns the first event that one
	 * of them gives, else -1.
	 */
	@Override
	public int update(int dt)
	{
		if (mModalItem != null)
		{
			return mModalItem.update(dt);
		}
		int event = -1;
		for (int i = 0; i < mComponents.size(); i++)
		{
			MenusComponent c = (MenusComponent) mComponents.elementAt(i);
			if (c.mActive)
			{
				int childEvent = c.update(dt);
				if (event == -1)
				{
					event = childEvent;
				}
			}
		}
		return event;
	}

	@Override
	public void pointerEvent(int x, int y, int type)
	{
		if (mModalItem != null)
		{
			mModalItem.pointerEvent(x, y, type);
			return;
		}
		for (int i = 0; i < mComponents.size(); i++)
		{
			MenusComponent c = (MenusComponent) mComponents.elementAt(i);
			if (c.mActive)
			{
				c.pointerEvent(x, y, type);
			}
		}
	}

	@Override
	public void reset()
	{
		for (int i = 0; i < mComponents.size(); i++)
		{
			((MenusComponent) mComponents.elementAt(i)).reset();
		}
	}
}
