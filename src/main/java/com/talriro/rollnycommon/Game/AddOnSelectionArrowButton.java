/*
 * Treats the button as pressed only while a press or drag is inside its collision area, storing
 * that position and copying its event into the returned event.
 */
package com.talriro.rollnycommon.Game;

public class AddOnSelectionArrowButton extends MenusSimpleButton
{
	
	public AddOnSelectionArrowButton(SpriteObject sprite)
	{
		super(sprite);
	}
	public boolean isPressed()
	{
		return mIsPressed;
	}
	@Override
	public void pointerEvent(int x, int y, int event_state)
	{
		switch (event_state)
		{
			case 0: // pressed
				if (isInCollisionArea(x, y))
				{
					mPressedStateX = x;
					mPressedStateY = y;
					mIsPressed = true;
					mReturnEvent = mEvent;
				}
				break;
	
			case 2: // dragged
				if (isInCollisionArea(x, y))
				{
					mPressedStateX = x;
					mPressedStateY = y;
					mIsPressed = true;
					mReturnEvent = mEvent;
				}
				else
				{
					mIsPressed = false;
					mPressedStateX = -1;
					mPressedStateY = -1;
				}
				break;
	
			// Any other state, including release, clears the press and sets the stored position to
			// -1, so dragging out of the area also cancels it.
			default: // released and anything else
				mIsPressed = false;
				mPressedStateX = -1;
				mPressedStateY = -1;
				break;
		}
	}

}
