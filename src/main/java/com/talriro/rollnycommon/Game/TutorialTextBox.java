package com.talriro.rollnycommon.Game;

import com.talriro.rollnycommon.IFAndroidHelper;

import javax.microedition.lcdui.Graphics;

public class TutorialTextBox extends MenusButtonScrollingGroup
{
	
	//----------------------------------------------------------------------
	// Text field 
	//----------------------------------------------------------------------
	
	/* Text inside the text area	*/
	protected MenusScrollingTextbox mTextBox;
	
	protected String mMessage;
	
	protected MenusTextField mMessageField;

	//----------------------------------------------------------------------
	// Box Dimensions
	//----------------------------------------------------------------------	
	
	/** The size of the corners of the textbox in pixels.*/
	private static int sm_textBoxCornerWidth, sm_textBoxCornerHeight;	
	
	//----------------------------------------------------------------------
	// Buttons
	//----------------------------------------------------------------------
	
	protected MenusSimpleButton mButton;
	
	/** If true we need to calculate how big the scrolling area will need to be. */
	protected boolean mScalable;
	
	/** If true the button's hit area covers the whole screen. */
	private boolean mBoxButton;
	
	//----------------------------------------------------------------------
	// Animations 
	//----------------------------------------------------------------------

	/** The screen overlay */
	private static SpriteObject sm_overlay;
	
	/**
	 * Shared setup. The corner sizes and overlay are static, so every instance overwrites them
	 * with values from the same sprites.
	 */
	private void constructTutorialTextBox(final int event, boolean useButton, boolean boxButton)
	{
		//Get references
		sm_overlay = ResourceManager.getAnimation(5);
		SpriteObject sprite = ResourceManager.getAnimation(49);
		//get the corner scale factor
		sprite.setAnimationFrame(0);
		int box = sprite.getCollisionBox(0);
		sm_textBoxCornerWidth = sprite.getCollisionBoxValue(box, 4);
		sm_textBoxCornerHeight = sprite.getCollisionBoxValue(box, 5);
		
		//Setup brackets
		final int BOX_WIDTH = 260;
		final int BOX_HEIGHT = 144;
		
		//Create the textbox
		mTextBox = new MenusScrollingTextbox();

		//Center the textbox
		mTextBox.setX((Toolkit.getScreenWidth() >> 1) - (BOX_WIDTH >> 1));
		// Starts with a fixed 260x144 box centred on screen. When mScalable is true, setup resizes
		// it later.
		mTextBox.setY((Toolkit.getScreenHeight() >> 1) - (BOX_HEIGHT >> 1));
		mTextBox.setWidth(BOX_WIDTH);
		mTextBox.setHeight(BOX_HEIGHT);
		
		//Set it's visual attributes
		mTextBox.setTextBoxType(0);
		mTextBox.setColor(0xFF272727);
		mTextBox.setSprite(ResourceManager.getAnimation(49));
		
		//Set scrolling area
		mTextBox.setScrollingAreaHeight(BOX_HEIGHT);
		mTextBox.setBoxY((Toolkit.getScreenHeight() >> 1) - (BOX_HEIGHT >> 1));
		
		final int textYOffest = 20;
		
		//Add a text field to container box (text box not scrolling area)
		mMessageField = new MenusTextField();
		mMessageField.setX(-35);
		// Moves the text up by the corner height and then down by 20, so the text sits inside the
		// box border.
		mMessageField.setY(-sm_textBoxCornerHeight + textYOffest);
		mMessageField.setWidth(mTextBox.getWidth() + 70);				//take up all the space of the text box
		mMessageField.setAlignment(17);	//set the alignment	
		mMessageField.setFont(DCLoop3D.smLightTextFont);
		mMessageField.setText("");
		mTextBox.addComponent(mMessageField);
		
		//Create the button
		final int buttonOffest = -35;
		if (useButton)
		{
			// Animation 101 is the continue button graphic used elsewhere. Animation 99 is used
			// when no button is requested.
			mButton = new MenusSimpleButton(ResourceManager.getLocalizedAnimation(101));
		}
		else
		{
			mButton = new MenusSimpleButton(ResourceManager.getLocalizedAnimation(99));
		}
		mButton.setX(Toolkit.getScreenWidth() >> 1);
		// The button sits on the lower border: the box bottom, plus the corner height, minus 35.
		mButton.setY(mTextBox.getY() + mTextBox.getHeight() + sm_textBoxCornerHeight + buttonOffest); 
		
		//Set up the hit area to cover the whole screen
		mBoxButton = boxButton;
		if (boxButton)
		{
		// Offsets by minus the button position, so the hit rectangle covers the whole screen from
		// its top left corner.
		mButton.setHitArea(
				-mButton.getX(), 
				-mButton.getY(), 
				Toolkit.getScreenWidth(), 
				Toolkit.getScreenHeight());
		}
		
		//Get the event
		mButton.setEvent(event);

		//Add components to layout box
		addComponent(mTextBox);
		addComponent(mButton);
		
		// Runs while mScalable is still false, so only the text is set here. The box keeps its
		// fixed size.
		setup("");
		
		//By default this layout is scalable in size.
		mScalable = true;
	}
	
	public TutorialTextBox(final int event, boolean displayButton, boolean boxButton)
	{
		constructTutorialTextBox(event, displayButton, boxButton);
			// On displays wider than 1000 pixels, switches to textbox type 3. This replaces the
			// type 0 set during construction.
			if ((int)IFAndroidHelper.getInstance().getActualWidth() > 1000)
			{
				mTextBox.setTextBoxType(3);
			}
			else
				mTextBox.setTextBoxType(0);

	}

	public TutorialTextBox(final int event)
	{
		constructTutorialTextBox(event, true, true);
	}

	public boolean GetIsScalable()
	{
		return  mScalable;
	}
	
	public void SetScalable(boolean toggle)
	{
		mScalable = toggle;
	}
	
	/**
	 * Call this function to update the scroll box with text.
	 * @param message The text for the message.
	 */	
	public void setup(final String message)
	{				
		//Set message
		mMessage = message;
		
		//Set the message text
		mMessageField.setText(mMessage);
		
		if (mScalable)
		{
			//Scale the box to fit the content
			final int textYOffest = 20;
			final int textHeight = mMessageField.getHeight();
			final int boxMaxHeight = 260;
			final int scrollingAreaWidth = 320;
			// The box height is the text height plus 20, capped at 260. Longer text scrolls inside
			// the box rather than growing it.
			final int boxHeight = Math.min(textHeight + textYOffest, boxMaxHeight); 
			
			//Center the textbox
			mTextBox.setX((Toolkit.getScreenWidth() >> 1) - (scrollingAreaWidth >> 1));
			mTextBox.setY((Toolkit.getScreenHeight() >> 1) - (boxHeight >> 1));
			mTextBox.setWidth(scrollingAreaWidth);
			mTextBox.setHeight(boxHeight);
			
			//Set scrolling area
			mTextBox.setScrollingAreaHeight(boxHeight + textYOffest);
			mTextBox.setBoxY((Toolkit.getScreenHeight() >> 1) - (boxHeight >> 1));
			
			//Add a text field to container box (text box not scrolling area)
			mMessageField.setX(-35);
			mMessageField.setY(-sm_textBoxCornerHeight + textYOffest);
			mMessageField.setWidth(mTextBox.getWidth() + 70);
			
			//Position the button
			final int buttonOffest = -35;
			mButton.setX(Toolkit.getScreenWidth() >> 1);
			mButton.setY(mTextBox.getY() + mTextBox.getHeight() + sm_textBoxCornerHeight + buttonOffest); 
			
			if (mBoxButton)
			{
				mButton.setHitArea(-mButton.getX(), -mButton.getY(), Toolkit.getScreenWidth(), Toolkit.getScreenHeight());
			}
			
			//Update to alert the scolling text box to check if it has to scroll
			mTextBox.updateNeedsScrolling();
		}
	}	
	
	@Override
	public void enter()
	{
		//Call super
		super.enter();
		
		//Adjust the position of the text area
		mTextBox.open();
	}
	
	@Override
	public void draw(Graphics g, boolean isSelected)
	{
		//Draw the text box containers
		switch (mState)
		{
		case 0:

			// Fades in state 0 (timer over in-animation time) and out in state 2, using the same
			// ratio. Both assume mInAnimationTime is not zero.
			float alpha = (float)mTimer / (float)mInAnimationTime;
			float oldAlpha = iWrapper.getAlpha();
			
			iWrapper.setAlpha(alpha);
			{
				//Draw the overlay
				DCLoop3D.drawOverlay(g, sm_overlay);
				
				//Draw the brackets
				super.draw(g, isSelected);
			}
			// Restores the previous alpha so later drawing is not left faded.
			iWrapper.setAlpha(oldAlpha);
				
			break;
			
		case 1:

			//Draw the overlay
			DCLoop3D.drawOverlay(g, sm_overlay);
			
			//Draw the brackets
			super.draw(g, isSelected);

			break;
			
		case 2:
			
			alpha = (float)mTimer / (float)mInAnimationTime;
			oldAlpha = iWrapper.getAlpha();
			
			iWrapper.setAlpha(alpha);
			{
				//Draw the overlay
				DCLoop3D.drawOverlay(g, sm_overlay);
				
				//Draw the brackets
				super.draw(g, isSelected);
			}
			iWrapper.setAlpha(oldAlpha);
				
			break;
			
		case 3:
			
			//Do nothing, invisible
			break;
		
			
		default:
			break;
		}
	}
}
