package com.talriro.rollnycommon.Game;

import com.talriro.rollnycommon.IFAndroidHelper;

import javax.microedition.lcdui.Graphics;

/**
 * A button of a given size with a text on it. Its background is the graphics sprite (frame 0, or
 * frame 1 while pressed when the sprite has it) repeated across the button. The button alignment
 * tells which point of the button its x,y give; the text alignment tells where the text sits, at
 * the given borders from the button's edges. A press and a release inside it play the activate
 * sound and make the next update return its event.
 */
public class MenusButton extends MenusSimpleButton
{
	private SpriteObject mGraphics;
	private String mText = "";
	private ImageFont mFont;
	private int mTextAlignment = Graphics.HCENTER | Graphics.TOP;
	private int mButtonAlignment = Graphics.LEFT | Graphics.TOP;
	private int mTextXBorder;
	private int mTextYBorder;

	public MenusButton()
	{
	}

	public void setGraphics(SpriteObject sprite)
	{
		mGraphics = sprite;
	}

	public void setText(String text)
	{
		mText = text;
	}

	/** Without a font the button writes with DCLoop3D.smButtonsFont. */
	public void setFont(ImageFont font)
	{
		mFont = font;
	}

	public void setTextAlignment(int alignment)
	{
		mTextAlignment = alignment;
	}

	public void setButtonAlignment(int alignment)
	{
		mButtonAlignment = alignment;
	}

	public void setTextXBorder(int border)
	{
		mTextXBorder = border;
	}

	public void setTextYBorder(int border)
	{
		mTextYBorder = border;
	}

	public void setActivateSound(int soundId)
	{
		mActivateSound = soundId;
	}

	private int getLeft()
	{
		if ((mButtonAlignment & Graphics.HCENTER) != 0)
		{
			return getX() - (getWidth() >> 1);
		}
		return (mButtonAlignment & Graphics.RIGHT) != 0 ? getX() - getWidth() : getX();
	}

	private int getTop()
	{
		if ((mButtonAlignment & Graphics.VCENTER) != 0)
		{
			return getY() - (getHeight() >> 1);
		}
		return (mButtonAlignment & Graphics.BOTTOM) != 0 ? getY() - getHeight() : getY();
	}

	@Override
	public boolean isInCollisionArea(int x, int y)
	{
		int left = getLeft();
		int top = getTop();
		return x >= left && x < left + getWidth() && y >= top && y < top + getHeight();
	}

	@Override
	public void draw(Graphics g, boolean isActive)
	{
		int left = getLeft();
		int top = getTop();
		int w = getWidth();
		int h = getHeight();
		IFAndroidHelper helper = IFAndroidHelper.getInstance();
		if (mGraphics != null)
		{
			int oldClipX = iWrapper.getClipX();
			int oldClipY = iWrapper.getClipY();
			int oldClipW = iWrapper.getClipW();
			int oldClipH = iWrapper.getClipH();
			iWrapper.setClip(helper.scaledValueXDimension(left), helper.scaledValueYDimension(top), helper.scaledValueXDimension(w), helper.scaledValueYDimension(h));
			mGraphics.setAnimationFrame(mIsPressed && mGraphics.getFrameCount() > 1 ? 1 : 0);
			int box = mGraphics.getCollisionBox(0);
			int boxX = mGraphics.getCollisionBoxValue(box, 2);
			int boxY = mGraphics.getCollisionBoxValue(box, 3);
			int step = Math.max(1, mGraphics.getCollisionBoxValue(box, 4));
			for (int tx = left; tx < left + w; tx += step)
			{
				mGraphics.draw(g, tx - boxX, top - boxY);
			}
			iWrapper.setClip(oldClipX, oldClipY, oldClipW, oldClipH);
		}

		ImageFont font = mFont != null ? mFont : DCLoop3D.smButtonsFont;
		int tx = left + mTextXBorder;
		if ((mTextAlignment & Graphics.HCENTER) != 0)
		{
			tx = left + (w >> 1) + mTextXBorder;
		}
		else if ((mTextAlignment & Graphics.RIGHT) != 0)
		{
			tx = left + w - mTextXBorder;
		}
		int ty = (mTextAlignment & Graphics.BOTTOM) != 0 ? top + h - mTextYBorder : top + mTextYBorder;
		if (font.isScalingDisabled())
		{
			tx = helper.scaledValueXDimension(tx);
			ty = helper.scaledValueYDimension(ty);
		}
		MenusTextField.smCharBuffer.clear();
		MenusTextField.smCharBuffer.append(mText);
		font.drawString(g, MenusTextField.smCharBuffer, tx, ty, mTextAlignment);
	}
}
