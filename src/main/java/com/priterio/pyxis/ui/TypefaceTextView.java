package com.priterio.pyxis.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the platform's condensed font (assets/fonts/Roboto-Condensed.ttf), keeping the
 * text style the layout gives it.
 */
public class TypefaceTextView extends TextView {

	private static Typeface condensedFont;

	public TypefaceTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (condensedFont == null) {
			condensedFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Condensed.ttf");
		}
		setTypeface(condensedFont, getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle());
	}
}
