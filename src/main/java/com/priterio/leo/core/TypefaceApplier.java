/*
 * Walks a view tree depth-first and gives every TextView one of five asset fonts. The font is
 * chosen by the view's tag or, for untagged views, by whether its current typeface is bold. Each
 * font is loaded from the main activity's assets on first use and cached in a static field, so
 * PAMainActivity.getInstance() must be set before the first TextView is styled. An exception is
 * reported to BugSense and printed; it stops only the view being handled at that level, and the
 * parent loop goes on to the next sibling.
 */
package com.priterio.leo.core;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bugsense.trace.BugSenseHandler;

public class TypefaceApplier {
    /**
     * Lazily loaded caches, one per font, shared by every later call for the life of the process.
     */
    private static Typeface boldCondensedFont;
    private static Typeface condensedFont;
    private static Typeface boldFont;
    private static Typeface mediumFont;
    private static Typeface regularFont;

    public static void applyFonts(View view) {
        try {
            if(view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup)view;

                // Groups are not styled themselves; only their descendants are, through recursion.
                for(int i = 0; i < group.getChildCount(); ++i) {
                    applyFonts(group.getChildAt(i));
                }
            } else if(view instanceof TextView) {
                TextView textView;
                if(((TextView)view).getTag() != null) {
                    textView = (TextView)view;
                    // The cast assumes a String tag. Any other tag type throws a
                    // ClassCastException, which the catch below reports.
                    String tag = (String)textView.getTag();
                    // Tags match ignoring case, so "Bold Condensed" selects bold condensed. Any
                    // unknown tag falls back to the regular font.
                    if(tag.equalsIgnoreCase("condensed")) {
                        applyCondensedFont(textView);
                    } else if(tag.equalsIgnoreCase("bold condensed")) {
                        applyBoldCondensedFont(textView);
                    } else if(tag.equalsIgnoreCase("medium")) {
                        applyMediumFont(textView);
                    } else if(tag.equalsIgnoreCase("bold")) {
                        applyBoldFont(textView);
                    } else {
                        applyRegularFont(textView);
                    }
                } else if(((TextView)view).getTypeface() != null && ((TextView)view).getTypeface().isBold()) {
                    applyBoldCondensedFont((TextView)view);
                } else {
                    applyCondensedFont((TextView)view);
                }
            }
        } catch (Exception e) {
            BugSenseHandler.sendException(e);
            e.printStackTrace();
        }

    }

    private static void applyBoldCondensedFont(TextView textView) {
        // Loaded only while the field is null, so createFromAsset runs at most once per font
        // unless two calls race.
        if(boldCondensedFont == null) {
            boldCondensedFont = Typeface.createFromAsset(PAMainActivity.getInstance().getAssets(), "fonts/Roboto-BoldCondensed.ttf");
        }

        textView.setTypeface(boldCondensedFont);
    }

    private static void applyCondensedFont(TextView textView) {
        if(condensedFont == null) {
            condensedFont = Typeface.createFromAsset(PAMainActivity.getInstance().getAssets(), "fonts/Roboto-Condensed.ttf");
        }

        textView.setTypeface(condensedFont);
    }

    private static void applyBoldFont(TextView textView) {
        if(boldFont == null) {
            boldFont = Typeface.createFromAsset(PAMainActivity.getInstance().getAssets(), "fonts/Roboto-Bold.ttf");
        }

        textView.setTypeface(boldFont);
    }

    private static void applyMediumFont(TextView textView) {
        if(mediumFont == null) {
            mediumFont = Typeface.createFromAsset(PAMainActivity.getInstance().getAssets(), "fonts/Roboto-Medium.ttf");
        }

        textView.setTypeface(mediumFont);
    }

    private static void applyRegularFont(TextView textView) {
        if(regularFont == null) {
            regularFont = Typeface.createFromAsset(PAMainActivity.getInstance().getAssets(), "fonts/Roboto-Regular.ttf");
        }

        textView.setTypeface(regularFont);
    }
}
