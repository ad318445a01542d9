/*
 * Shows a fixed 280 by 200 text box with centred text and a continue button that raises the given
 * event. While the box is not in state 3, draw fades in the screen overlay, the emblem and the
 * headline by the ratio of mTimer to mAnimationTime.
 */
package com.talriro.rollnycommon.Game;

import javax.microedition.lcdui.Graphics;

public class YouVsTrip extends MenusTextbox 
{
	protected int mTripTimer;
	protected MenusSimpleButton mButton;
	public YouVsTrip(int event)
	{
		setWidth(280);
		setHeight(200);
		setSprite(ResourceManager.getAnimation(49));
		setColor(0xFF272727);
		mButton = new MenusSimpleButton(ResourceManager.getLocalizedAnimation(101));
		mButton.setX(getWidth() >> 1);
		mButton.setY(getHeight() + 10);
		mButton.setEvent(event);
		// The hit area starts one screen size before the button and spans twice the screen size,
		// so a tap anywhere on screen fires the event.
		mButton.setHitArea(-Toolkit.getScreenWidth(), -Toolkit.getScreenHeight(), Toolkit.getScreenWidth() << 1, Toolkit.getScreenHeight() << 1);

		MenusTextField text = new MenusTextField();
		text.setAlignment(17);
		text.setX(-10);
		text.setY(ResourceManager.getAnimation(56).getHeight()/2 + 40);
		// With X at -10 the width is 280 + 20 = 300, running 10 pixels past each side.
		text.setWidth(getWidth() - text.getX()*2);
		text.setFont(DCLoop3D.smLightTextFont);
		text.setText(Toolkit.getText(49));
		addComponent(text);
		addComponent(mButton);
	}

	@Override
	public void draw(Graphics g, boolean isSelected) 
	{
		//Nothing to draw while invisible
		if (mState != 3)
		{
			// For example, mTimer 150 of mAnimationTime 300 gives half opacity.
			float alpha = (float)mTimer / (float)mAnimationTime;
			float oldAlpha = iWrapper.getAlpha();
			
			iWrapper.setAlpha(alpha);
			//Draw the overlay
			DCLoop3D.drawOverlay(g, ResourceManager.getAnimation(5));
			// The old alpha is restored before super.draw, so the box itself is drawn without the
			// fade.
			iWrapper.setAlpha(oldAlpha);
			
			//Draw the brackets
			super.draw(g, isSelected);
			
			iWrapper.setAlpha(alpha);
			ResourceManager.getAnimation(56).draw(g, Toolkit.getScreenWidth() >> 1 , getY() + 40);
			SpriteObject headLine = ResourceManager.getLocalizedAnimation(81);
			headLine.draw(g, Toolkit.getScreenWidth() >> 1, getY() - 7);
			iWrapper.setAlpha(oldAlpha);
		}
	}
}
