package com.talriro.rollnycommon.Game;

/**
 * The framework's menu. Each menu text here is given its own font and each list keeps its own
 * scroll, so the defaults and the scroll reset are kept nowhere.
 */
public class MenuObject implements IMenu
{

	public static void setDefaultImageFonts(ImageFont heavyFont, ImageFont lightFont)
	{
	}

	public static void resetScrollAfterPause()
	{
	}
}
