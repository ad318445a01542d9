package com.priterio.pyxis.ui;

import android.content.Context;
import android.widget.ImageView;

/**
 * A page of the mini-game picker: the game's banner, scaled to the page width with its aspect
 * ratio kept.
 */
public class BmgImageView extends ImageView {

	public BmgImageView(Context context) {
		super(context);
		setAdjustViewBounds(true);
		setScaleType(ScaleType.FIT_CENTER);
	}
}
