package com.talriro.rollnycommon.Game;

import javax.microedition.lcdui.Graphics;

public class TutorialSmallTextBox extends MenusTextbox {

	private static final int BUTTON_CLICKED_EVENT = 0;
	
	//----------------------------------------------------------------------
	// Text field 
	//----------------------------------------------------------------------
	
	/** Text inside the text area	*/
	MenusTextField mText;
	
	private int mPointerOffsetX;
	
	private int mPointerOffsetY;
	
	private boolean mPointerDirectionLeft;
	
	//----------------------------------------------------------------------
	// Box Dimensions
	//----------------------------------------------------------------------	
	
	/** The offset from bottom of the textbox in which to draw the 'continue' button.*/
	private final static int BUTTON_OFFSET_Y = 0;
	
	private int mBoxCornerHeight;
	
	/**Button Height*/
	private int mButtonHeight;
	
	//----------------------------------------------------------------------
	// Button
	//----------------------------------------------------------------------
	
	/**Continue Button */
	boolean mButtonEnabled;
	private MenusSimpleButton mContinueButton;
	private SpriteObject mContinueSprite;
	
	/**
	 * Shared by both constructors. mText must exist before setWidth is called, because the
	 * overridden setWidth uses mText and calls setText.
	 */
	private void constructTutorialSmallTextBox(boolean enableButton)
	{
		//Cache some stuff
		mPointerOffsetX = 0;
		mPointerOffsetY = 0;
		mPointerDirectionLeft = true;

		//Dimensions
		SpriteObject sprite = ResourceManager.getAnimation(49);
		setSprite(sprite);
		sprite.setAnimationFrame(0);
		// Collision box value 5 of frame 0 is read as the corner height of the box sprite.
		int box = sprite.getCollisionBox(0);
		mBoxCornerHeight = sprite.getCollisionBoxValue(box, 5);
		
		setColor(0xFF272727);
		
		mText = new MenusTextField();
		mText.setText("");
		mText.setFont(DCLoop3D.smLightTextFont);
		// This goes through the override, so mText ends up 190 wide and the height is recomputed
		// from the empty text.
		setWidth(100);
		// Sets mText back to 100 and undoes the +90 that the overridden setWidth applied just
		// above.
		mText.setWidth(100);
		mText.setX(-45);
		mText.setY(-15);
		
		addComponent(mText);
		
		//BUTTON
		mButtonEnabled = enableButton;
		mButtonHeight = 0;
		if (mButtonEnabled)
		{
			//Dimensions
			mContinueSprite = ResourceManager.getLocalizedAnimation(101);
			
			//Button
			mContinueButton = new MenusSimpleButton(mContinueSprite);
			mContinueButton.setEvent(BUTTON_CLICKED_EVENT);
			
			mButtonHeight = mContinueSprite.getHeight();
			addComponent(mContinueButton);
			// Makes room below the text for the button. The button is then placed at the new
			// bottom edge.
			setHeight(getHeight() + mButtonHeight + BUTTON_OFFSET_Y);
			mContinueButton.setX(getWidth() >> 1);
			mContinueButton.setY(getHeight() + BUTTON_OFFSET_Y); 
			// The hit area spans twice the screen in each direction around the button, so a tap
			// anywhere on screen triggers it.
			mContinueButton.setHitArea(-Toolkit.getScreenWidth(), -Toolkit.getScreenHeight(), Toolkit.getScreenWidth() << 1, Toolkit.getScreenHeight() << 1);
		}
	}
	
	public TutorialSmallTextBox()
	{
		constructTutorialSmallTextBox(false);
	}
	
	public TutorialSmallTextBox(boolean enableButton)
	{
		constructTutorialSmallTextBox(enableButton);
	}

	/**
	 * Height follows the text. Without a button the box is 60 pixels shorter, so the space
	 * reserved for the button is dropped.
	 */
	public void setText(String text)
	{
		mText.setText(text);
		
		if (mButtonEnabled)
			setHeight(mText.getHeight());
		else
			setHeight(mText.getHeight() - 60);
	}
	
	@Override
	public void setWidth(int width)
	{
		super.setWidth(width);
		// The text field is kept 90 pixels wider than the box. It spills past the box edges,
		// matching its negative X offset.
		mText.setWidth(width + 90);
		// Re-wrapping at the new width can change the text height, so the box height is recomputed
		// here.
		setText(mText.getText());
		// mContinueButton exists only when the button is enabled, so it is touched only then.
		if (mButtonEnabled)
		mContinueButton.setX(getWidth() >> 1);
	}
	
	@Override
	public void setHeight(int height)
	{
		super.setHeight(height);
		if (mButtonEnabled)
		mContinueButton.setY(getHeight() + BUTTON_OFFSET_Y); 
	}
	
	@Override
	protected void drawBackground(Graphics g)
	{
		super.drawBackground(g);
		
		// Frame 0 of animation 50 is the left-pointing pointer and frame 1 the right-pointing one.
		if (mPointerDirectionLeft)
		ResourceManager.getAnimation(50).setAnimationFrame(0);
		else
		ResourceManager.getAnimation(50).setAnimationFrame(1);
		
		ResourceManager.getAnimation(50).draw(g, getX() + mPointerOffsetX, getY() + mPointerOffsetY);

		
		mText.draw(g, true);
	}
	
	/**Sets the offsets from the x,y entry point of the textbox. In the textbox getX()/getY() set the top left corner of the textbox*/
	public void setPointerOffsets(int x, int y)
	{
		mPointerOffsetX = x;
		mPointerOffsetY = y;
	}
	
	public void setPointerDirection(boolean leftSide)
	{
		mPointerDirectionLeft = leftSide;
	}
	
	@Override
	public int update(int delta)
	{
		int returnedEvent = super.update(delta);
		if (mButtonEnabled)
		{
			if (mState == 1)
			{
				if (returnedEvent == BUTTON_CLICKED_EVENT)
				{
					// Closes the box when the continue button is pressed in state 1. Presses in
					// any other state are ignored.
					this.close(mEventAfterClose);
					//Reset this event so the Parent doesnt get a second event (in the same loop iteration) that he needs to handle
					returnedEvent = -1;
				}
			}
		}
		return returnedEvent;
	}
	
	/**
	 * Set the event to be thrown when the Single Button of this Textbox is clicked/activated.
	 * 
	 * This event is only valid when the layout is enabled with a button.
	 * @param event The event it should throw.
	 */
	public void setCloseEvent(int event)
	{
		mEventAfterClose = event;
	}	
}
