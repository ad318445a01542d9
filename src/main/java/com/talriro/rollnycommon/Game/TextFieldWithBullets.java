package com.talriro.rollnycommon.Game;

import com.talriro.rollnycommon.IFAndroidHelper;

import javax.microedition.lcdui.Graphics;

/**
 * A text field that writes each line of its text (the lines are split at "\n") as a list item:
 * a bullet, then the line wrapped beside it.
 */
public class TextFieldWithBullets extends MenusTextField
{
	private static final String BULLET = "-";

	public TextFieldWithBullets()
	{
	}

	@Override
	public void draw(Graphics g, boolean isActive)
	{
		String text = mText;
		int x = mX;
		int y = mY;
		int indent = mFont.stringWidth(BULLET + " ");
		int start = 0;
		while (start < text.length())
		{
			// findNewline reads mText.
			mText = text;
			int end = findNewline(start, text.length());
			if (end == -1)
			{
				end = text.length();
			}
			mText = text.substring(start, end);
			mX = x;
			smCharBuffer.clear();
			smCharBuffer.append(BULLET);
			boolean scaled = mFont.isScalingDisabled();
			IFAndroidHelper helper = IFAndroidHelper.getInstance();
			mFont.drawString(g, smCharBuffer, scaled ? helper.scaledValueXDimension(getX()) : getX(), scaled ? helper.scaledValueYDimension(getY()) : getY(), Graphics.LEFT | Graphics.TOP);
			mX = x + indent;
			mWidth -= indent;
			super.draw(g, isActive);
			mWidth += indent;
			mY += mCalculatedHeight + mLineSpacing;
			start = end + 2;
		}
		mText = text;
		mX = x;
		mY = y;
	}
}
