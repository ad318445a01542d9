package com.talriro.rollnycommon.Game;

import com.talriro.rollnycommon.IFAndroidHelper;

import javax.microedition.lcdui.Graphics;

/**
 * MenusTextfield is a class to format a string to a specific size and with respect to newlines.
 * 
 */
public class MenusTextField extends MenusComponent {
	/**
	 * Preferred characters to split long words for wrapping.
	 */
	protected static final char[] PREFERRED_WORD_SPLIT_CHARACTERS = { '.', '/' };

	/**
	 * String asociated with textfield.
	 */
	protected String mText;

	/**
	 * Font use by textfield.
	 */
	protected ImageFont mFont;

	/**
	 * Alignment of the text in the textfield.
	 */
	protected int mAlignment;

	/**
	 * Horizontal indentation.
	 */
	protected int mIndentation;

	/**
	 * Dimension of the textfield vertical spacing.
	 */
	protected int mLineSpacing;

	/**
	 * Height that includes the text after formating and adding al the line spacing.
	 */
	protected int mCalculatedHeight;

	/**
	 * Indent a number of lines.
	 */
	protected int mIndentLines;

	/**
	 * Do not allocate this every tick.
	 */
	public static CharArrayString smCharBuffer = new CharArrayString(200);

	/**
	 * Sets the text of the textfield.
	 * 
	 * @param text
	 *            The text to show.
	 */
	public void setText(String text) {
		mText = text;
	}

	/**
	 * Returns the text of the textfield.
	 * 
	 * @return The text shown.
	 */
	public String getText() {
		return mText;
	}

	/**
	 * Sets the Font of the TextField.
	 * 
	 * @param font
	 *            The font to use.
	 */
	public void setFont(ImageFont font) {
		mFont = font;
	}

	/**
	 * Retrieves the font of the TextField.
	 * 
	 * @return The font used.
	 */
	public ImageFont getFont() {
		return mFont;
	}

	/**
	 * Sets the alignment of the text in the textbox.
	 * 
	 * @param alignment
	 *            The alignment flags.
	 */
	public void setAlignment(int alignment) {
		mAlignment = alignment;
	}

	/**
	 * Retrieves the alignment of the text in the textbox.
	 * 
	 * @return The alignment flags.
	 */
	public int getAlignment() {
		return mAlignment;
	}

	/**
	 * Set the line spacing between wrapped lines and on each line when we have newlines or indentation.
	 * 
	 * @param spacing
	 *            The line spacing to use
	 */
	public void setLineSpacing(int spacing) {
		mLineSpacing = spacing;
	}

	/**
	 * Get the line spacing between wrapped lines and on each line when we have newlines or indentation.
	 * 
	 * @return The line spacing used.
	 */
	public int getLineSpacing() {
		return mLineSpacing;
	}

	/**
	 * Draws the TextField.
	 * 
	 * @param g
	 *            The graphics to draw to.
	 * @param isActive
	 *            Menu selection feedback - keyscroll mode only.
	 */
	@Override
	public void draw(Graphics g, boolean isActive) {
		draw(g, isActive, true);
	}

	/**
	 * Draw the text. If this was used as a component of a group, the group position will already be incorporated with the component
	 * position so drawing will be automatically in the correct spot.
	 * 
	 * @param g
	 *            The graphics to draw to.
	 * @param isActive
	 *            Menu selection feedback - keyscroll mode only.
	 * @param drawText
	 *            Sometimes we only want to find out where each line starts/ends and not actually draw the text (for linked
	 *            scrolling purposes) so the draw routine is recycled for this purpose.
	 */
	public void draw(Graphics g, boolean isActive, boolean drawText) {
		int oldClipX;
		int oldClipY;
		int oldClipWidth;
		int oldClipHeight;
		int x;
		int y;

		oldClipX = iWrapper.getClipX();
		oldClipY = iWrapper.getClipY();
		oldClipWidth = iWrapper.getClipW();
		oldClipHeight = iWrapper.getClipH();
		if (drawText) {
			// Skip drawing when the field lies more than 40 pixels above or below the screen;
			// mCalculatedHeight still holds the height from the previous pass.
			if (getY() > Toolkit.getScreenHeight() + 40 || getY() + mCalculatedHeight < -40) {
				return;
			}
			// Widen the clip to the full screen width so that centred or right-aligned lines are
			// not cut off by a narrower parent clip. The old clip is restored before every return
			// taken after this point.
			iWrapper.setClip(0, oldClipY, (int) IFAndroidHelper.getInstance().getActualWidth(), oldClipHeight);
		}
		// Rebuilt line by line below, so getHeight() depends on this method running to the end.
		mCalculatedHeight = 0; // Figure out below
		// Fonts with scaling disabled take positions and widths in the original coordinate space,
		// so these values are scaled to the device here.
		x = (mFont.isScalingDisabled()) ? IFAndroidHelper.getInstance().scaledValueXDimension(getX()) : getX();
		y = (mFont.isScalingDisabled()) ? IFAndroidHelper.getInstance().scaledValueYDimension(getY()) : getY();
		int maxWidth = (mFont.isScalingDisabled()) ? IFAndroidHelper.getInstance().scaledValueXDimension(getWidth()) : getWidth(); 

		// Keeps a margin equal to the width the font reports for an empty string, so glyph
		// overhang does not pass the right edge.
		maxWidth -= mFont.getEmptyStringWidth(); // reduce the width by this

		int startPosition = 0;
		int lineLength;
		int wordBreak;
		int currentIndex;
		boolean lastWord;
		char currentCharacter;
		int lineEndPosition = 0;
		int textLen = mText.length();
		int lastIndex = textLen;
		int currentLine = 0;
		
		// Empty text draws nothing and leaves mCalculatedHeight at 0.
		if (textLen == 0) {
			if (drawText) {
				iWrapper.setClip(oldClipX, oldClipY, oldClipWidth, oldClipHeight);
			}
			return;
		}

		// Each outer pass handles one segment of text up to the next newline marker, or up to the
		// end of the text.
		while (lineEndPosition < lastIndex) {
			// Newline markers are the two characters backslash and 'n', not the '\n' character.
			lineEndPosition = findNewline(startPosition, textLen);
			if (lineEndPosition == -1) {
				lineEndPosition = lastIndex;
			}
			lastWord = false;
			while (lastWord != true) {
				lineLength = 0;
				wordBreak = -1;
				currentIndex = startPosition;
				int lineMaxWidth = maxWidth;
				// Only the first mIndentLines wrapped lines lose the indentation width.
				if (currentLine < mIndentLines) {
					lineMaxWidth -= (mFont.isScalingDisabled()) ?  IFAndroidHelper.getInstance().scaledValueXDimension(mIndentation) : mIndentation;
				}
				/* see if the rest will fit on the line */
				while (lineLength <= lineMaxWidth && currentIndex < lineEndPosition) {
					currentCharacter = mText.charAt(currentIndex);
					lineLength += mFont.charWidth(currentCharacter);
					currentIndex++;
					if (currentCharacter == ' ') { // Remember the last space as a possible break point
						// Stores the index just after the space. Subtracting 1 later points back
						// at the space itself, so the space is not drawn.
						wordBreak = currentIndex;
					}
				}
				// The whole remaining segment fits, so this is the last line of the segment.
				if (currentIndex == lineEndPosition && lineLength <= lineMaxWidth) {
					lastWord = true;
				} else if (wordBreak != -1) {
					currentIndex = wordBreak - 1;
				} else {
					/* we need to wrap */

					// No space found: look back for a preferred split character, otherwise break the word where it overflows.
					currentIndex -= 1;
					boolean splitFound = false;
					// Never splits at startPosition itself, so every line keeps at least one
					// character. A preferred character stays at the end of the current line.
					for (int i = currentIndex; i > startPosition && splitFound != true; i--) {
						currentCharacter = mText.charAt(i);
						int j = PREFERRED_WORD_SPLIT_CHARACTERS.length;
						while (--j >= 0 && splitFound != true) {
							if (currentCharacter == PREFERRED_WORD_SPLIT_CHARACTERS[j]) {
								currentIndex = i + 1;
								splitFound = true;
							}
						}
					}
					if (currentIndex <= startPosition) {
						// Always take at least one character so the line advances.
						currentIndex = Math.min(startPosition + 1, lineEndPosition);
						lastWord = currentIndex == lineEndPosition;
					}

				}

				if (drawText) {
					// Reuses the shared static buffer to avoid allocating every frame. This means
					// draws must not run at the same time.
					smCharBuffer.clear();
					for (int i = startPosition; i < currentIndex; i++) {
						smCharBuffer.append(mText.charAt(i));
					}
					int xpos = x;
					// Centred and right alignment anchor at the middle or right edge of the full
					// width, not of the reduced maxWidth.
					if ((mAlignment & Graphics.HCENTER) != 0) {
						xpos = x + (((mFont.isScalingDisabled()) ? IFAndroidHelper.getInstance().scaledValueXDimension(getWidth()) : getWidth()) >> 1);
					} else if ((mAlignment & Graphics.RIGHT) != 0) {
						xpos = x + ((mFont.isScalingDisabled()) ? IFAndroidHelper.getInstance().scaledValueXDimension(getWidth()) : getWidth());
					}
					mFont.drawString(g, smCharBuffer, xpos, y, mAlignment);
				}

				currentLine++;
				// Every line, the last one included, adds its spacing. The extra spacing after the
				// last line is removed after the loop.
				y += mFont.getHeight() + mLineSpacing;
				mCalculatedHeight += mFont.getHeight() + mLineSpacing;
				// The line ended at a newline marker, so skip its two characters. Example: in
				// "ab\ncd", "ab" ends at index 2 and the next line starts at index 4.
				if (lastWord == true && currentIndex < lastIndex) {
					// Bump by two here
					currentIndex += 2;
				} else if (wordBreak != -1) {
					// Bump just by one
					currentIndex += 1;
				}
				startPosition = currentIndex;
			} // while last word
		}

		// Example: 3 lines with a font height of 10 and spacing of 2 give 36 - 2 = 34.
		mCalculatedHeight -= mLineSpacing;

		// Scale calculated height back to iPhone dimensions.
		// If the font was scale disabled, it wasn't scaled for android.
		// Otherwise, it was so scale back down to iPhone 3 dimensions.
		mCalculatedHeight = (mFont.isScalingDisabled()) ? IFAndroidHelper.getInstance().scaleToIphoneYDimension(mCalculatedHeight) : mCalculatedHeight; 
		if (drawText) {
			iWrapper.setClip(oldClipX, oldClipY, oldClipWidth, oldClipHeight);
		}

	}
	

	/**
	 * Searches the text from a given offset for "\n".
	 * 
	 * @param startPosition
	 *            The offset to begin search at.
	 * @param textLen
	 *            The length of the text.
	 * @return The offset of "\n" or -1 if not found.
	 */
	protected int findNewline(int startPosition, int textLen) {
		int offset;
		// Stops one short of the end, so a lone backslash as the last character is never read past
		// the end.
		int end = textLen - 1;

		for (offset = startPosition; offset < end; ++offset) {
			if (mText.charAt(offset) == '\\' && mText.charAt(offset + 1) == 'n') {
				return offset;
			}
		}
		return -1;
	}

	/**
	 * Get the height needed to fully render the TextField.
	 * 
	 * @return The height in pixels.
	 */
	@Override
	public int getHeight() {
		// Runs the layout pass without drawing, so g may be null. The cost is a full wrap of the
		// text on each call.
		draw(null, true, false); // Easiest way to get the actual height
		return mCalculatedHeight;
	}

}
