package com.talriro.rollnycommon.Game;

import javax.microedition.lcdui.Graphics;

public class UpsaleScreen extends MenusGroup 
{
	private boolean smUpsaleScreenOn;
	
	private int smUpsaleScreenTimer;
	
	/**
	 * Builds the screen components.
	 * @param okevent - id of the event that will happen when buying the game
	 * @param backevent - id of the event that will happen when clicking back button
	 */
	public void init(int okevent, int backevent)
	{
		// Starts closed with the timer at zero, so nothing is drawn until open() is called.
		setUpsaleScreenTimer(0);
		setUpsaleScreenOn(false);
		
		SpriteObject mShopBackground = ResourceManager.getAnimation(2);
		int box = mShopBackground.getCollisionBox(2);
		int boxHeader = mShopBackground.getCollisionBox(0);
		int boxText = mShopBackground.getCollisionBox(3);
		
		//Main menu buy game button
		MenusButton premiumButton = new MenusButton();
		premiumButton.setGraphics(ResourceManager.getAnimation(28));
		String text = Toolkit.getText(150);
		premiumButton.setText(text);
		int textWidth = DCLoop3D.smButtonsFont.stringWidth(text);
		premiumButton.setEvent(okevent);
		
		premiumButton.setY(mShopBackground.getCollisionBoxValue(box, 3));
		premiumButton.setWidth(textWidth +30);
		premiumButton.setHeight(mShopBackground.getCollisionBoxValue(box, 5));
		premiumButton.setX(Toolkit.getScreenWidth() - textWidth - 40);
		premiumButton.setButtonAlignment(20);
		premiumButton.setTextAlignment(33);
		premiumButton.setFont(DCLoop3D.smButtonsFont);
		premiumButton.setTextYBorder(2);
		
		addComponent(premiumButton);
		
		SpriteObject mSprite = ResourceManager.getLocalizedAnimation(99);
		
		MenusSimpleButton myButton = new MenusSimpleButton(mSprite);
		
		//Get the box to fit the button
		int mHitBox = mSprite.getCollisionBox(0);
		
		// Half the collision box width and height. The button is placed half its size in from the
		// top left corner.
		int x = mSprite.getCollisionBoxValue(mHitBox, 4) / 2;
		myButton.setX(x);
		int y = mSprite.getCollisionBoxValue(mHitBox, 5) / 2;
		myButton.setY(y); 
		myButton.setEvent(backevent);
		addComponent(myButton);

		// The header and bullet text are added only when language index 0 is not selected.
		// Language 0 draws animation 3 in draw(), instead of text plus animation 2.
		if (Toolkit.getSelectedLanguageIndex() != 0)
		{
			//Text header
			MenusTextField textHeader = new MenusTextField();
			textHeader.setText(Toolkit.getText(82));
			textHeader.setX(x * 2 + 10);
			// Positions are taken from the collision boxes of the shop background sprite, shifted
			// up by 20 (header) and 35 (bullets).
			textHeader.setY(mShopBackground.getCollisionBoxValue(boxHeader, 3) - 20);
			textHeader.setWidth(mShopBackground.getCollisionBoxValue(boxHeader, 4));
			textHeader.setHeight(mShopBackground.getCollisionBoxValue(boxHeader, 5));
			textHeader.setAlignment(20);
			textHeader.setFont(DCLoop3D.smButtonsFont);
			addComponent(textHeader);
			
			//Text bullets
			TextFieldWithBullets textBullets = new TextFieldWithBullets();
			textBullets.setText(Toolkit.getText(97));
			textBullets.setX(mShopBackground.getCollisionBoxValue(boxText, 2));
			textBullets.setY(mShopBackground.getCollisionBoxValue(boxText, 3) - 35);
			textBullets.setWidth(mShopBackground.getCollisionBoxValue(boxText, 4));
			textBullets.setAlignment(20);
			textBullets.setFont(DCLoop3D.smLightTextFont);
			addComponent(textBullets);
		}

	}
	
	/**
	 * Draws the upsale screen while it is open or animating.
	 * 
	 * @param g Graphics object needed in order to draw.
	 */
	public void draw(Graphics g)
	{
		SpriteObject anim = ResourceManager.getAnimation(11);
		SpriteObject sprite;
		if (Toolkit.getSelectedLanguageIndex() != 0)
		{
			sprite = ResourceManager.getAnimation(2);
		}
		else
		{
			sprite = ResourceManager.getAnimation(3);
		}
			// Nothing is drawn while the timer is 0, that is, when fully closed.
			if (getUpsaleScreenTimer() > 0)
		{
			DCLoop3D.drawOverlay(g, ResourceManager.getAnimation(5));
			if (isUpsaleScreenOn())
			{
				anim.setAnimationFrame(0);
				// Opening plays animation 11 forward from frame 0 by the elapsed time.
				anim.logicUpdate(getUpsaleScreenTimer());
			}
			else
			{
				anim.setAnimationFrame(14);
				// Closing plays from frame 14 by 700 minus the timer, so the slide-out mirrors the
				// slide-in.
				anim.logicUpdate(700 - getUpsaleScreenTimer());
			}
			int box = anim.getCollisionBox(0);
			int y = anim.getCollisionBoxValue(box, 3);
			// The whole group follows the animated Y, so the buttons slide together with the
			// background.
			setY(y);
						sprite.draw(g, 0,y);
			
			super.draw(g, true);
		}
	}
	
	/**
	 * Notifies the screen on the passage of a game cycle.
	 * 
	 * @param delta The amount of time that has passed from the last update cycle until now.
	 */
	@Override
	public int update(int delta)
	{
		int retVal = -1;
		
		if (isUpsaleScreenOn())
		{
			// The timer climbs while the screen is open, clamped to 0..700 ms. 700 matches the
			// reversed animation in draw().
			setUpsaleScreenTimer(Math.min(700, getUpsaleScreenTimer()+delta));
		}
		else
		{
			setUpsaleScreenTimer(Math.max(0, getUpsaleScreenTimer() - delta));
		}

		//Update menus
		if (isUpsaleScreenOn())
		{
			// Child components get input only while the screen is open. While closing, the method
			// returns -1.
			retVal = super.update(delta);
		}
		

		return retVal;
	}
	
	/**
	 * Check if pointer events have occured inside this component see MenusComponent class
	 */
	@Override
	public void pointerEvent(int x, int y, int pointerevent) 
	{
		super.pointerEvent(x,y,pointerevent);
	}
	
	public void setUpsaleScreenTimer(int upsaleScreenTimer) 
	{
		this.smUpsaleScreenTimer = upsaleScreenTimer;
	}

	public int getUpsaleScreenTimer() 
	{
		return smUpsaleScreenTimer;
	}

	public void setUpsaleScreenOn(boolean upsaleScreenOn) 
	{
		this.smUpsaleScreenOn = upsaleScreenOn;
	}

	public boolean isUpsaleScreenOn() 
	{
		return smUpsaleScreenOn;
	}

	public void open() 
	{
		smUpsaleScreenOn = true;
		// Restarts the slide-in from zero, even when called while the screen is already open.
		smUpsaleScreenTimer = 0;
	}
		
	public void close() 
	{
		// Keeps the timer so the slide-out starts from the current position.
		smUpsaleScreenOn = false;
	}

	@Override
	public void reset() 
	{
		smUpsaleScreenOn = false;
		smUpsaleScreenTimer = 0;
	}
}
