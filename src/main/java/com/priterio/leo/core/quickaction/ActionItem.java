package com.priterio.leo.core.quickaction;

import android.graphics.drawable.Drawable;

/**
 * One entry of a QuickActionMenu. The action id, not the position, tells the listeners which
 * entry was chosen (0 challenge, 1 profile, 2 invite, 3 add friend, 4 play).
 */
public class ActionItem {

	private final int actionId;
	private final String title;
	private final Drawable icon;

	public ActionItem(int actionId, String title, Drawable icon) {
		this.actionId = actionId;
		this.title = title;
		this.icon = icon;
	}

	public int getActionId() {
		return actionId;
	}

	public String getTitle() {
		return title;
	}

	public Drawable getIcon() {
		return icon;
	}
}
