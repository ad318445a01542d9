package com.talriro.rollnycommon.Game;

import com.talriro.rollnycommon.IFAndroidHelper;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A bitmap font: the glyphs are areas of one image. The metrics resource gives, big-endian: the
 * line height, the glyph count, then per glyph its character, its area in the image (x, y,
 * width, height) and its advance, all 16-bit. Characters without a glyph take the glyph of '?'.
 */
public class ImageFont
{

	private static final int X = 0;
	private static final int Y = 1;
	private static final int W = 2;
	private static final int H = 3;
	private static final int ADVANCE = 4;

	private final Image mImage;
	private final int mHeight;
	/** The glyph of each character, by its code; null for characters without one. */
	private final short[][] mGlyphs;
	private final int mLetterSpacing;
	private TextureInfo mTexture;

	/**
	 * @param image the glyph image
	 * @param metrics the glyph areas, see above
	 * @param characters when not null, only these characters of the metrics are kept
	 * @param letterSpacing added to every character's advance
	 * @param lineSpacing added to the line height
	 */
	public ImageFont(Image image, DataInputStream metrics, String characters, int letterSpacing, int lineSpacing)
			throws IOException
	{
		mImage = image;
		mLetterSpacing = letterSpacing;
		mHeight = metrics.readShort() + lineSpacing;
		short[][] glyphs = new short[256][];
		for (int i = metrics.readShort(); i > 0; i--)
		{
			char c = metrics.readChar();
			short[] glyph = new short[5];
			for (int v = 0; v < glyph.length; v++)
			{
				glyph[v] = metrics.readShort();
			}
			if (characters == null || characters.indexOf(c) >= 0)
			{
				if (c >= glyphs.length)
				{
					short[][] grown = new short[c + 1][];
					System.arraycopy(glyphs, 0, grown, 0, glyphs.length);
					glyphs = grown;
				}
				glyphs[c] = glyph;
			}
		}
		metrics.close();
		mGlyphs = glyphs;
	}

	/** Puts the glyph image in a texture; again after the textures were lost. */
	public void loadTexture()
	{
		mTexture = IFAndroidHelper.getInstance().loadTexture(mImage.getBitmap());
	}

	/** Glyphs are drawn in the design space like all else, so they scale with the screen. */
	public boolean isScalingDisabled()
	{
		return false;
	}

	public int getHeight()
	{
		return mHeight;
	}

	public int charWidth(char c)
	{
		short[] glyph = glyph(c);
		return glyph == null ? 0 : glyph[ADVANCE] + mLetterSpacing;
	}

	public int stringWidth(String s)
	{
		int width = 0;
		for (int i = 0; i < s.length(); i++)
		{
			width += charWidth(s.charAt(i));
		}
		return width;
	}

	public int getEmptyStringWidth()
	{
		return stringWidth("");
	}

	/** Draws the text with its anchor point (HCENTER/RIGHT, VCENTER/BOTTOM; else top left) at x, y. */
	public void drawString(Graphics g, CharArrayString text, int x, int y, int anchor)
	{
		int width = 0;
		for (int i = 0; i < text.getLength(); i++)
		{
			width += charWidth(text.getCharAt(i));
		}
		if ((anchor & Graphics.HCENTER) != 0)
		{
			x -= width / 2;
		}
		else if ((anchor & Graphics.RIGHT) != 0)
		{
			x -= width;
		}
		if ((anchor & Graphics.VCENTER) != 0)
		{
			y -= mHeight / 2;
		}
		else if ((anchor & Graphics.BOTTOM) != 0)
		{
			y -= mHeight;
		}
		for (int i = 0; i < text.getLength(); i++)
		{
			char c = text.getCharAt(i);
			short[] glyph = glyph(c);
			if (glyph != null && mTexture != null)
			{
				iWrapper.drawImage(x, y, 255, glyph[X], glyph[Y], glyph[W], glyph[H], mTexture.textureWidth,
						mTexture.textureHeight, mTexture.texId);
			}
			x += charWidth(c);
		}
	}

	private short[] glyph(char c)
	{
		short[] glyph = c < mGlyphs.length ? mGlyphs[c] : null;
		return glyph != null || c == '?' ? glyph : glyph('?');
	}
}
