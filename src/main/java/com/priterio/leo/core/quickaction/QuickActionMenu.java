package com.priterio.leo.core.quickaction;

import java.util.ArrayList;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.priterio.leo.R;

/**
 * Popup row of actions shown next to a list row (a friend, a leaderboard entry). The screens build
 * a new menu for each tap, add the items that fit the row and show it on the row. Choosing an item
 * reports its action id and closes the menu; every close, whatever its cause, reports the cleared
 * selection so the row loses its highlight.
 */
public class QuickActionMenu implements PopupWindow.OnDismissListener {

	/** Reports the chosen item: its position in the menu and its action id. */
	public interface OptionSelectListener {
		void onOptionSelected(QuickActionMenu menu, int position, int actionId);
	}

	/** Told when the menu closes, so the row it was shown on can drop its highlight. */
	public interface ClearSelectionListener {
		void onClearSelection();
	}

	private final PopupWindow window;
	private final View rootView;
	private final ViewGroup tracks;
	private final ImageView arrowUp;
	private final ImageView arrowDown;
	private final LayoutInflater inflater;
	private final ArrayList<ActionItem> items = new ArrayList<ActionItem>();
	private final Rect offsets = new Rect();
	private OptionSelectListener optionSelectListener;
	private ClearSelectionListener clearSelectionListener;
	private int animationStyle;

	/**
	 * orientation: 0 lays the items out in a row, the only layout the screens use.
	 */
	public QuickActionMenu(Context context, int orientation) {
		inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(R.layout.pa_quick_action_popup_horizontal, null);
		tracks = (ViewGroup) rootView.findViewById(R.id.pa_quick_action_tracks);
		arrowUp = (ImageView) rootView.findViewById(R.id.pa_quick_action_arrow_up);
		arrowDown = (ImageView) rootView.findViewById(R.id.pa_quick_action_arrow_down);
		window = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background lets a touch outside the popup close it.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setOutsideTouchable(true);
		window.setOnDismissListener(this);
	}

	public void addActionItem(ActionItem item) {
		final int position = items.size();
		items.add(item);
		View itemView = inflater.inflate(R.layout.pa_quick_action_item_horizontal, tracks, false);
		((ImageView) itemView.findViewById(R.id.pa_quick_action_iv_icon)).setImageDrawable(item.getIcon());
		((TextView) itemView.findViewById(R.id.pa_quick_action_tv_title)).setText(item.getTitle());
		final int actionId = item.getActionId();
		itemView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (optionSelectListener != null)
					optionSelectListener.onOptionSelected(QuickActionMenu.this, position, actionId);
				window.dismiss();
			}
		});
		tracks.addView(itemView);
	}

	public void setOnActionItemClickListener(OptionSelectListener listener) {
		optionSelectListener = listener;
	}

	public void setOnDismissListener(ClearSelectionListener listener) {
		clearSelectionListener = listener;
	}

	/**
	 * Narrows the anchor's area by these amounts before the menu is placed, e.g. a top of 20 skips
	 * a 20 px section header above the row.
	 */
	public void setOffsets(int left, int top, int right, int bottom) {
		offsets.set(left, top, right, bottom);
	}

	/**
	 * Any style but 0 lets the menu grow out of its anchor, upwards when it opens above the row and
	 * downwards below it. It applies from the next show on.
	 */
	public void setAnimationStyle(int style) {
		animationStyle = style;
	}

	/**
	 * Opens the menu centred on the anchor: below it, or above it when there is more room there,
	 * with the arrow pointing at the anchor.
	 */
	public void show(View anchor) {
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		Rect area = new Rect(location[0] + offsets.left, location[1] + offsets.top,
				location[0] + anchor.getWidth() - offsets.right, location[1] + anchor.getHeight() - offsets.bottom);
		DisplayMetrics display = anchor.getResources().getDisplayMetrics();
		boolean above = area.top > display.heightPixels - area.bottom;
		arrowUp.setVisibility(above ? View.GONE : View.VISIBLE);
		arrowDown.setVisibility(above ? View.VISIBLE : View.GONE);
		rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int width = rootView.getMeasuredWidth();
		int x = Math.max(0, Math.min(area.centerX() - width / 2, display.widthPixels - width));
		int y = above ? area.top - rootView.getMeasuredHeight() : area.bottom;
		if (animationStyle != 0)
			window.setAnimationStyle(above ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center);
		window.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
	}

	public void onDismiss() {
		if (clearSelectionListener != null)
			clearSelectionListener.onClearSelection();
	}
}
