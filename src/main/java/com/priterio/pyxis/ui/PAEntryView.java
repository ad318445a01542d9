/*
 * Compound view that inflates an entry-button layout into itself and shows a count badge beside
 * the button. The constructor reads two attributes from the "customview" namespace: an optional
 * background resource for the button and the initial count text. setBackgroundResource is sent to
 * the inner button rather than to the layout.
 */
package com.priterio.pyxis.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Provides a layout with an entry button and a count text area.
 */
public class PAEntryView extends RelativeLayout {

	/** entry button control */
	private Button btnEntry;

	/** entry count text control */
	private TextView txtCount;

	/**
	 * attrs is dereferenced without a check, so it must be non-null, as it is when the view is
	 * inflated from XML.
	 */
	public PAEntryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.pa_entry_icon, this, true);

		btnEntry = (Button) findViewById(R.id.pa_entry_btn);
		txtCount = (TextView) findViewById(R.id.pa_entry_count);

		// -1 is returned when the attribute is absent, and in that case the button keeps its
		// layout background.
		int resId = attrs.getAttributeResourceValue("customview", "background", -1);
		if (resId != -1) {
			btnEntry.setBackgroundResource(resId);
		}
		btnEntry.setOnTouchListener(new EntryViewTouchListener(this));

		String text = attrs.getAttributeValue("customview", "text");
		setText(text);
	}

	/**
	 * Returns current object
	 */
	final PAEntryView getInstance() {
		return this;
	}

	/**
	 * Sets button's background
	 */
	@Override
	public void setBackgroundResource(int resid) {
		btnEntry.setBackgroundResource(resid);
	}

	/**
	 * Sets entry number to button control
	 */
	public void setText(String text) {
		// Text is trimmed before testing, so null, blank, "0" and " 0 " all hide the badge, while
		// "00" or "5" show it unchanged.
		if (text == null || text.trim().length() == 0 || 
				text.trim().equalsIgnoreCase("0")) {
			txtCount.setVisibility(View.GONE);
			txtCount.setText("");
		} else {
			txtCount.setVisibility(View.VISIBLE);
			txtCount.setText(text);			
		}
	}
}
