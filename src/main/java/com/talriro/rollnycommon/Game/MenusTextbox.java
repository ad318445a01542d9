package com.talriro.rollnycommon.Game;

import com.talriro.rollnycommon.IFAndroidHelper;

import javax.microedition.lcdui.Graphics;

/**
 * This class is used to display a blank panel that can have various components added on top. Used for things like dialogs.
 * 
 * 
 */
public class MenusTextbox extends MenusGroup {
	// textbox states
	public static final int STATE_OPENING = 0;
	public static final int STATE_OPENED = 1;
	public static final int STATE_CLOSING = 2;
	public static final int STATE_INACTIVE = 3;

	protected int mState;
	protected int mTimer;
	protected int mAnimationTime = 10;
	protected int textBoxType = 0;

	/**
	 * The event that will fire when the box finishes closing. -1 Indicates it will not fire any event when it closes.
	 */
	protected int mEventAfterClose = -1;

	/**
	 * Background color (ARGB). Enclosing "objects" will not inherit this color and must set their own if desired.
	 */
	protected int mColor;

	/**
	 * The sprite used to draw the border of the text box.
	 */
	protected SpriteObject mSprite;
	/**
	 * The size of the horizontal step of the sprite border used for autoscaling and drawing.
	 */
	private int mHorizontalStep;
	/**
	 * The size of the horizontal step of the big sprite border used for autoscaling and drawing.
	 */
	private int mHorizontalMiddleStep;
	/**
	 * The size of the vertical step of the sprite border used for autoscaling and drawing.
	 */
	private int mVerticalStep;
	/**
	 * The size of the vertical step of the big sprite border used for autoscaling and drawing.
	 */
	private int mVerticalMiddleStep;

	@Override
	public void reset() {
		mTimer = 0;
		// A reset box is hidden: it does not draw, update children or take pointer input until it
		// is opened.
		mState = STATE_INACTIVE;
		super.reset();
	}

	public int getColor() {
		return mColor;
	}

	public void setColor(int color) {
		mColor = color;
	}

	public int getState() {
		return mState;
	}

	public SpriteObject getSprite() {
		return mSprite;
	}

	public void setAsOpened() {
		mState = STATE_OPENED;
		// Full timer, so the drawing alpha is 1.
		mTimer = mAnimationTime;
	}

	public void setSprite(SpriteObject sprite) {
		int box;
		mSprite = sprite;
		// Frames 1, 3 and 4 hold the top edge, the left edge and the middle tile. Collision box
		// values 4 and 5 are read as width and height.
		mSprite.setAnimationFrame(1);
		box = sprite.getCollisionBox(0);
		mHorizontalStep = sprite.getCollisionBoxValue(box, 4); // width
		sprite.setAnimationFrame(3);
		box = sprite.getCollisionBox(0);
		mVerticalStep = sprite.getCollisionBoxValue(box, 5); // height
		sprite.setAnimationFrame(4);
		box = sprite.getCollisionBox(0);
		mHorizontalMiddleStep = sprite.getCollisionBoxValue(box, 4);
		mVerticalMiddleStep = sprite.getCollisionBoxValue(box, 5);
	}

	/**
	 * This function blocks other input by absorbing the event in the default case.
	 * 
	 * @param x
	 * @param y
	 * @param event
	 */
	@Override
	public void pointerEvent(int x, int y, int event) {
		// In every other state pointer events are swallowed, including during the open and close
		// animations. Components underneath get no input.
		if (mState == MenusTextbox.STATE_OPENED) {
			super.pointerEvent(x, y, event);
		}
	}

	@Override
	public int update(int dt) {
		switch (mState) {
		case STATE_OPENING:
			// The timer is clamped so alpha never goes past 1.
			mTimer = Math.min(mTimer + dt, mAnimationTime);
			if (mTimer == mAnimationTime) {
				mState = STATE_OPENED;
			}
			break;
		case STATE_OPENED:
			break;
		case STATE_CLOSING:
			mTimer = Math.max(mTimer - dt, 0);
			if (mTimer == 0) {
				mState = STATE_INACTIVE;
				// The event is returned only on the update where closing finishes. Later updates
				// return -1 because the box is inactive.
				return mEventAfterClose;
			}
			break;
		case STATE_INACTIVE:
			// Don't update unused components.
			return -1;
		}
		return super.update(dt);
	}

	@Override
	public void draw(Graphics graphics, boolean isActive) {
		if (mState != STATE_INACTIVE) {

			float oldAlpha = iWrapper.getAlpha();

			// The fade follows the timer. Example: mTimer 5 with mAnimationTime 10 gives alpha
			// 0.5, applied to the background and the children.
			float alpha = 1f * mTimer / mAnimationTime;
			iWrapper.setAlpha(alpha);

			drawBackground(graphics);

			super.draw(graphics, isActive);

			// Restores the previous alpha so later drawing does not inherit the fade.
			iWrapper.setAlpha(oldAlpha);

		}
	}

	protected void drawBackground(Graphics graphics) {
		int x = getX();
		int y = getY();
		int w = getWidth();
		// Corner and edge sprites are placed at x + w and y + h, so the frames are assumed to be
		// anchored to draw outward from those points.
		int h = getHeight();
		boolean drawMiddleRectangle;
		int tx;
		int ty;
		int scaledX;
		int scaledWidth;
		int scaledY;
		int scaledHeight;
		int scaledClipX;
		int scaledClipY;
		int scaledClipW;
		int scaledClipH;
		int row;
		int col;
		int totalRedraws;
		// Set up color components.
		final float b = mColor & 0xFF;
		final float g = (mColor >> 8) & 0xFF;
		final float r = (mColor >> 16) & 0xFF;
		final float a = (mColor >> 24) & 0xFF;
		if (textBoxType == 0) {
			// Opaque white is a marker: the middle tile is drawn instead of the colour fill.
			drawMiddleRectangle = mColor != 0xFFFFFFFF;

			// TODO: Use an actual sprite object that supports autoscaling.
			mSprite.setAnimationFrame(0);
			mSprite.draw(graphics, x, y);
			mSprite.setAnimationFrame(2);
			mSprite.draw(graphics, x + w, y);
			mSprite.setAnimationFrame(6);
			mSprite.draw(graphics, x, y + h);
			mSprite.setAnimationFrame(8);
			mSprite.draw(graphics, x + w, y + h);
			if (mSprite != null) {
				tx = x;
				// Tiles the top and bottom edges. Each step overlaps the previous tile by 6
				// pixels, and the clip stops tiles past the right corner.
				while (tx <= x + w) {
					scaledX = IFAndroidHelper.getInstance().scaledValueXDimension(tx - 2);
					// Width from tx to the right edge, plus a 4-pixel margin: (x + w) - tx + 4.
					scaledWidth = IFAndroidHelper.getInstance().scaledValueXDimension((w - tx) + x + 4);
					iWrapper.setClip(scaledX, 0, scaledWidth, (int) IFAndroidHelper.getInstance().getActualHeight());
					mSprite.setAnimationFrame(1);
					mSprite.draw(graphics, tx - 4, y);
					mSprite.setAnimationFrame(7);
					mSprite.draw(graphics, tx - 4, y + h);
					tx += (mHorizontalStep - 6);
				}

				ty = y;
				// Tiles the left and right edges the same way, with the clip stopping at the
				// bottom corner.
				while (ty <= y + h) {
					scaledY = IFAndroidHelper.getInstance().scaledValueYDimension(ty - 2);
					scaledHeight = IFAndroidHelper.getInstance().scaledValueYDimension(h - ty + y + 4);
					iWrapper.setClip(0, scaledY, (int) IFAndroidHelper.getInstance().getActualWidth(), scaledHeight);
					mSprite.setAnimationFrame(3);
					mSprite.draw(graphics, x, ty - 4);
					mSprite.setAnimationFrame(5);
					mSprite.draw(graphics, x + w, ty - 4);
					ty += (mVerticalStep - 6);
				}
				if (!drawMiddleRectangle) {
					scaledClipX = IFAndroidHelper.getInstance().scaledValueXDimension(x);
					scaledClipY = IFAndroidHelper.getInstance().scaledValueYDimension(y);
					scaledClipW = IFAndroidHelper.getInstance().scaledValueXDimension(w);
					scaledClipH = IFAndroidHelper.getInstance().scaledValueYDimension(h);
					iWrapper.setClip(scaledClipX, scaledClipY, scaledClipW, scaledClipH);
					// Rounds the tile count up to cover the whole box. Example: w = 100 with a
					// 30-pixel tile gives 4 columns, and the clip trims the last one.
					int totalHorizontalDraws = (int) Math.ceil((double) w / mHorizontalMiddleStep);
					int totalVerticalDraws = (int) Math.ceil((double) h / mVerticalMiddleStep);
					totalRedraws = totalHorizontalDraws * totalVerticalDraws;
					int i = 0;
					while (i < totalRedraws) {
						// Walks the grid row by row through a single index.
						row = i / totalHorizontalDraws;
						col = i % totalHorizontalDraws;
						mSprite.setAnimationFrame(4);
						mSprite.draw(graphics, (mHorizontalMiddleStep * col) + x, (mVerticalMiddleStep * row) + y);
						i++;
					}
				}
				// Resets the clip to the whole screen rather than restoring an earlier clip.
				iWrapper.setClip(0, 0, (int) IFAndroidHelper.getInstance().getActualWidth(), (int) IFAndroidHelper.getInstance().getActualHeight());
				// The fill is drawn only when alpha is above zero and the colour is not the opaque
				// white marker. It extends 2 pixels past each side.
				if (!(a <= 0.001 || !drawMiddleRectangle)) {
					iWrapper.fillRect(x - 2, y - 2, w + 4, h + 4, r / 256, g / 256, b / 256, a / 256);
				}
			}
		} else if (textBoxType == 1) {
			iWrapper.setClip(0, 0, (int) IFAndroidHelper.getInstance().getActualWidth(), (int) IFAndroidHelper.getInstance().getActualHeight());
			iWrapper.fillRect(0, 0, (int) IFAndroidHelper.getInstance().getActualWidth(), (int) IFAndroidHelper.getInstance().getActualHeight(), r / 256, g / 256, b / 256, a / 256);

			// Type 1 covers the screen with a 5-pixel inset and uses no sprite.
			iWrapper.fillRect(5, 5, Toolkit.getScreenWidth() - 10, Toolkit.getScreenHeight() - 10, r / 256, g / 256, b / 256, a / 256);
			iWrapper.setClip(0, 0, (int) IFAndroidHelper.getInstance().getActualWidth(), (int) IFAndroidHelper.getInstance().getActualHeight());
		} else if (textBoxType == 3) {
			drawMiddleRectangle = mColor != 0xFFFFFFFF;

			// TODO: Use an actual sprite object that supports autoscaling.
			mSprite.setAnimationFrame(0);
			mSprite.draw(graphics, x, y);
			mSprite.setAnimationFrame(2);
			mSprite.draw(graphics, x + w, y);
			mSprite.setAnimationFrame(6);
			mSprite.draw(graphics, x, y + h);
			mSprite.setAnimationFrame(8);
			mSprite.draw(graphics, x + w, y + h);
			if (mSprite != null) {
				tx = x;
				while (tx <= x + w) {
					scaledX = IFAndroidHelper.getInstance().scaledValueXDimension(tx - 2);
					scaledWidth = IFAndroidHelper.getInstance().scaledValueXDimension((w - tx) + x + 4);
					iWrapper.setClip(scaledX, 0, scaledWidth, (int) IFAndroidHelper.getInstance().getActualHeight());
					mSprite.setAnimationFrame(1);
					mSprite.draw(graphics, tx - 4, y);
					mSprite.setAnimationFrame(7);
					mSprite.draw(graphics, tx - 4, y + h);
					tx += (mHorizontalStep - 6);
				}

				ty = y;
				while (ty <= y + h) {
					// The clip starts below ty rather than 2 pixels above it, trimming the top of
					// each side tile.
					scaledY = IFAndroidHelper.getInstance().scaledValueYDimension(ty + 4);
					scaledHeight = IFAndroidHelper.getInstance().scaledValueYDimension(h - ty + y + 4);
					iWrapper.setClip(0, scaledY, (int) IFAndroidHelper.getInstance().getActualWidth(), scaledHeight);
					mSprite.setAnimationFrame(3);
					mSprite.draw(graphics, x, ty - 4);
					mSprite.setAnimationFrame(5);
					mSprite.draw(graphics, x + w, ty - 4);
					ty += (mVerticalStep - 6);
				}
				if (!drawMiddleRectangle) {
					scaledClipX = IFAndroidHelper.getInstance().scaledValueXDimension(x);
					scaledClipY = IFAndroidHelper.getInstance().scaledValueYDimension(y);
					scaledClipW = IFAndroidHelper.getInstance().scaledValueXDimension(w);
					scaledClipH = IFAndroidHelper.getInstance().scaledValueYDimension(h);
					iWrapper.setClip(scaledClipX, scaledClipY, scaledClipW, scaledClipH);
					int totalHorizontalDraws = (int) Math.ceil((double) w / mHorizontalMiddleStep);
					int totalVerticalDraws = (int) Math.ceil((double) h / mVerticalMiddleStep);
					totalRedraws = totalHorizontalDraws * totalVerticalDraws;
					int i = 0;
					while (i < totalRedraws) {
						row = i / totalHorizontalDraws;
						col = i % totalHorizontalDraws;
						mSprite.setAnimationFrame(4);
						mSprite.draw(graphics, (mHorizontalMiddleStep * col) + x, (mVerticalMiddleStep * row) + y);
						i++;
					}
				}
				iWrapper.setClip(0, 0, (int) IFAndroidHelper.getInstance().getActualWidth(), (int) IFAndroidHelper.getInstance().getActualHeight());
				if (!(a <= 0.001 || !drawMiddleRectangle)) {
					iWrapper.fillRect(x - 2, y - 2, w + 4, h + 4, r / 256, g / 256, b / 256, a / 256);
				}
			}

		} else if (textBoxType == 4) {
			drawMiddleRectangle = mColor != 0xFFFFFFFF;

			// TODO: Use an actual sprite object that supports autoscaling.
			mSprite.setAnimationFrame(0);
			mSprite.draw(graphics, x, y);
			mSprite.setAnimationFrame(2);
			mSprite.draw(graphics, x + w, y);
			mSprite.setAnimationFrame(6);
			mSprite.draw(graphics, x, y + h);
			mSprite.setAnimationFrame(8);
			mSprite.draw(graphics, x + w, y + h);
			if (mSprite != null) {
				tx = x;
				while (tx <= x + w) {
					scaledX = IFAndroidHelper.getInstance().scaledValueXDimension(tx - 2);
					scaledWidth = IFAndroidHelper.getInstance().scaledValueXDimension((w - tx) + x + 4);
					iWrapper.setClip(scaledX, 0, scaledWidth, (int) IFAndroidHelper.getInstance().getActualHeight());
					mSprite.setAnimationFrame(1);
					mSprite.draw(graphics, tx - 4, y);
					mSprite.setAnimationFrame(7);
					mSprite.draw(graphics, tx - 4, y + h);
					tx += (mHorizontalStep - 6);
				}

				ty = y;
				while (ty <= y + h) {
					scaledY = IFAndroidHelper.getInstance().scaledValueYDimension(ty + 3);
					scaledHeight = IFAndroidHelper.getInstance().scaledValueYDimension(h - ty + y + 4);
					iWrapper.setClip(0, scaledY, (int) IFAndroidHelper.getInstance().getActualWidth(), scaledHeight);
					mSprite.setAnimationFrame(3);
					mSprite.draw(graphics, x, ty - 4);
					mSprite.setAnimationFrame(5);
					mSprite.draw(graphics, x + w, ty - 4);
					ty += (mVerticalStep - 6);
				}
				if (!drawMiddleRectangle) {
					scaledClipX = IFAndroidHelper.getInstance().scaledValueXDimension(x);
					scaledClipY = IFAndroidHelper.getInstance().scaledValueYDimension(y);
					scaledClipW = IFAndroidHelper.getInstance().scaledValueXDimension(w);
					scaledClipH = IFAndroidHelper.getInstance().scaledValueYDimension(h);
					iWrapper.setClip(scaledClipX, scaledClipY, scaledClipW, scaledClipH);
					int totalHorizontalDraws = (int) Math.ceil((double) w / mHorizontalMiddleStep);
					int totalVerticalDraws = (int) Math.ceil((double) h / mVerticalMiddleStep);
					totalRedraws = totalHorizontalDraws * totalVerticalDraws;
					int i = 0;
					while (i < totalRedraws) {
						row = i / totalHorizontalDraws;
						col = i % totalHorizontalDraws;
						mSprite.setAnimationFrame(4);
						mSprite.draw(graphics, (mHorizontalMiddleStep * col) + x, (mVerticalMiddleStep * row) + y);
						i++;
					}
				}
				iWrapper.setClip(0, 0, (int) IFAndroidHelper.getInstance().getActualWidth(), (int) IFAndroidHelper.getInstance().getActualHeight());
				if (!(a <= 0.001 || !drawMiddleRectangle)) {
					iWrapper.fillRect(x - 2, y - 2, w + 4, h + 4, r / 256, g / 256, b / 256, a / 256);
				}
			}

		} else {
			// reset clip
			iWrapper.setClip(0, 0, (int) IFAndroidHelper.getInstance().getActualWidth(), (int) IFAndroidHelper.getInstance().getActualHeight());
		}
	}

	public void setTextBoxType(int type) {
		textBoxType = type;

	}

	/**
	 * Switches the status of the textbox to OPENED, skipping the opening animation.
	 */
	public void open() {
		mTimer = mAnimationTime;
		mState = STATE_OPENED;
	}

	/**
	 * Switches the status of the textbox to CLOSING animation.
	 * 
	 * @param event
	 *            The event that will fire when the box finishes closing.
	 */
	public void close(int event) {
		// The timer starts full and counts down, so the fade-out plays before the box reaches the
		// inactive state and returns the event.
		mTimer = mAnimationTime;
		mState = STATE_CLOSING;
		mEventAfterClose = event;
	}

}
