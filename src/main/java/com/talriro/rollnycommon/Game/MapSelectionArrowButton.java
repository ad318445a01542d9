/*
 * A button that follows pointer events to keep a live pressed flag. A press or drag inside its
 * collision area marks it pressed, sets the return event and records the position. Dragging out of
 * the area, or any event type other than 0 and 2, clears the flag and sets the stored position to
 * -1.
 */
package com.talriro.rollnycommon.Game;

public class MapSelectionArrowButton extends MenusSimpleButton
{
	public MapSelectionArrowButton(SpriteObject sprite)
	{
		super(sprite);
	}
	
	public boolean isPressed()
	{
		return mIsPressed;
	}
	
	@Override
	public void pointerEvent(int x, int y, int eventType)
	{
		if (eventType == 0) // press
		{
			if (isInCollisionArea(x, y) == true)
			{
				mPressedStateX				= x;
				mPressedStateY				= y;
				mIsPressed                  = true;
				mReturnEvent = mEvent;
			}
		}
		else if (eventType == 2) // drag
		{
			// Dragging back into the area presses the button again, so holding the pointer over it
			// keeps isPressed true.
			if (isInCollisionArea(x, y) == true)
			{
				mPressedStateX				= x;
				mPressedStateY				= y;
				mIsPressed                  = true;
				mReturnEvent = mEvent;
			}
			else
			{
				mIsPressed                  = false;
				mPressedStateX				= -1;
				mPressedStateY				= -1;
			}
		}
		else // release
		{
			mIsPressed                      = false;
			mPressedStateX					= -1;
			mPressedStateY					= -1;
		}
		
	}
}
