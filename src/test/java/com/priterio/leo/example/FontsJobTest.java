package com.priterio.leo.example;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.priterio.leo.core.TypefaceApplier;

import org.junit.Test;

/** leo's screens set their texts in the fonts of its assets (TypefaceApplier). */
public class FontsJobTest extends LeoExampleTest {

	private static String font(TextView text) {
		return shadowOf(text.getTypeface()).getFontDescription().getFamilyName();
	}

	@Test
	public void eachTextGetsItsFont() {
		openExample();
		// a text's tag names its font, an unknown tag gives the regular one
		String[] tags = { "condensed", "bold condensed", "medium", "bold", "any other" };
		String[] fonts = { "Condensed", "BoldCondensed", "Medium", "Bold", "Regular" };
		LinearLayout texts = new LinearLayout(leo);
		for (String tag : tags) {
			TextView text = new TextView(leo);
			text.setTag(tag);
			texts.addView(text);
		}
		TypefaceApplier.applyFonts(texts);
		for (int i = 0; i < tags.length; i++)
			assertEquals("fonts/Roboto-" + fonts[i] + ".ttf", font((TextView) texts.getChildAt(i)));
	}
}
