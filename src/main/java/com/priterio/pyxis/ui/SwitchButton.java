package com.priterio.pyxis.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/**
 * The on/off switch of the settings screens: a toggle showing its on or off text.
 */
public class SwitchButton extends ToggleButton {

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
