package com.talriro.rollnycommon.Game;

/**
 * The framework's menu: it keeps the default fonts of menu texts and the scroll position of the
 * menu lists.
 */
public class MenuObject implements IMenu {

	private static ImageFont smDefaultHeavyFont;
	private static ImageFont smDefaultLightFont;
	private static int smScrollOffset;

	public static void setDefaultImageFonts(ImageFont heavyFont, ImageFont lightFont) {
		smDefaultHeavyFont = heavyFont;
		smDefaultLightFont = lightFont;
	}

	/** After a pause the lists start from the top again. */
	public static void resetScrollAfterPause() {
		smScrollOffset = 0;
	}
}
