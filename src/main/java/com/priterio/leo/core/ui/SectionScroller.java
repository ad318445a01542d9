/*
 * Draws a letter index bar at the right edge of a ListView whose adapter is a SectionIndexer and
 * turns touches on it into list jumps. Visibility is the int state: 0 hidden, 1 fading in, 2
 * visible, 3 fading out, with FadeHandler messages stepping alpha between them. While the bar is
 * touched, a large preview of the selected section is drawn in the middle of the view. setBounds
 * must run before draw or touch handling, since bounds starts unset.
 */
package com.priterio.leo.core.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class SectionScroller {
	
	/**
	 * Read and changed by FadeHandler; alpha runs from 0 to 1 and scales the bar's opacity.
	 */
	int state = 0;
	float alpha;
	// Sections
	private String[] sections = null;

	// Position, size, padding and margin
	private float density;
	private int height;
	private RectF bounds;
	private float indexWidth;
	private float margin; // margin is at top, right and bottom side only
	private float padding; // padding is around text

	private int textSizeSp;
	private int width;

	// Objects
	ListView listView = null;
	private SectionIndexer indexer = null;
	private Handler handler = new FadeHandler(this);
	private float scaledDensity;
	private int selectedIndex = -1;
	private boolean touching = false;

	public SectionScroller(Context context, ListView listView) {

		density = context.getResources().getDisplayMetrics().density;
		scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		this.listView = listView;
		setAdapter(this.listView.getAdapter());
		// Sizes in dp turned into pixels: bar 20 dp wide, 10 dp margin, 5 dp text padding.
		this.indexWidth = 20 * density;
		this.margin = 10 * density;
		this.padding = 5 * density;

		// Adjust text size
		int orientation = context.getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			textSizeSp = 8;
		} else {
			textSizeSp = 12;
		}
	}

	// Calculate the section index from position y on screen
	private int sectionForY(float y) {
		if (sections == null || sections.length == 0) {
			return 0;
		}
		else if (y < bounds.top + margin) {
			return 0;
		} else if (y >= bounds.top + bounds.height() - margin) {
			return sections.length - 1;
		} else {
			// With bar height 420, margin 10 and 20 sections each slot is 20 px, so y 55 below the
			// top gives (55 - 10) / 20 = 2.
			float sectionHeight = (bounds.height() - 2 * margin) / sections.length;
			return (int) ((y - bounds.top - margin) / sectionHeight);
		}
	}

	/**
	 * Values outside 0 to 3 are ignored; entering 1 restarts alpha at 0 and fades at once, while 0
	 * and 2 drop any pending fade message.
	 */
	void setState(int state) {
		if (state < 0 || state > 3)
			return;
		else {
			this.state = state;
			switch (this.state) {
			case 0: // STATE_HIDDEN
				handler.removeMessages(0);
				break;
			case 1: // STATE_FADING_IN
				this.alpha = 0;
				scheduleFade(0);
				break;
			case 2: // STATE_VISIBLE
				handler.removeMessages(0);
				break;
			case 3: // STATE_FADING_OUT
				this.alpha = 1;
				scheduleFade(3000);
				break;
			}
		}
	}

	void scheduleFade(long delay) {
		// Removing first keeps at most one fade message pending; uptimeMillis is the clock
		// sendEmptyMessageAtTime expects.
		handler.removeMessages(0);
		handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + delay);
	}

	private boolean isTouchInside(float x, float y) {
		// Only the left edge bounds x, so the margin strip right of the bar also counts as inside.
		return x >= bounds.left && y >= bounds.top && y <= bounds.top + bounds.height();
	}

	public void show() {
		// Hidden fades in and fading out restarts the 3000 ms hold; fading in or visible is left
		// alone.
		if (state == 0) // STATE_HIDDEN
			setState(1); // STATE_FADING_IN
		else if (state == 3) // STATE_FADING_OUT
			setState(3);
	}

	public void setBounds(int w, int h, int oldw, int oldh) {
		this.width = w;
		this.height = h;
		this.bounds = new RectF(w - margin - indexWidth, margin, w - margin, h - margin);
	}

	public void draw(Canvas canvas) {

		if (state == 0)
			return;
		else {
			// Scroller
			Paint backgroundPaint = new Paint();
			backgroundPaint.setColor(Color.BLACK);
			backgroundPaint.setAlpha((int) (64 * alpha));
			backgroundPaint.setAntiAlias(true);
			canvas.drawRoundRect(bounds, 5 * density, 5 * density, backgroundPaint);

			if (sections != null && sections.length > 0) {
				// Preview is shown when move up or down
				if (selectedIndex >= 0) {
					Paint previewPaint = new Paint();
					previewPaint.setColor(Color.BLACK);
					previewPaint.setAlpha(96);
					previewPaint.setAntiAlias(true);
					previewPaint.setShadowLayer(3, 0, 0, Color.argb(64, 0, 0, 0));

					Paint textPaint = new Paint();
					textPaint.setColor(Color.WHITE);
					textPaint.setAntiAlias(true);
					textPaint.setTextSize(50 * scaledDensity);

					// Selected section text
					float previewTextWidth = textPaint.measureText(sections[selectedIndex]);
					// The preview is a square whose side is the text line height plus padding on
					// both sides, centered in the view.
					float previewSize = 2 * padding + textPaint.descent() - textPaint.ascent();
					RectF previewRect = new RectF((width - previewSize) / 2, (height - previewSize) / 2,
							(width - previewSize) / 2 + previewSize, (height - previewSize) / 2 + previewSize);
					canvas.drawRoundRect(previewRect, 5 * density, 5 * density, previewPaint);
					canvas.drawText(sections[selectedIndex],
							previewRect.left + (previewSize - previewTextWidth) / 2 - 1, previewRect.top + padding
									- textPaint.ascent() + 1, textPaint);
				}

				Paint textPaint = new Paint();
				textPaint.setColor(Color.WHITE);
				textPaint.setAlpha((int) (255 * alpha));
				textPaint.setAntiAlias(true);
				textPaint.setTextSize(textSizeSp * scaledDensity);

				float sectionHeight = (bounds.height() - 2 * margin) / sections.length;
				// Centers each letter in its slot; when the letter is taller than the slot, half
				// the slot height is used instead.
				float paddingTop = (sectionHeight - (textPaint.descent() - textPaint.ascent())) / 2;
				if (paddingTop < 0) {
					paddingTop = sectionHeight / 2;
				}

				// ABCDEFG text
				float textWidth;
				for (int i = 0; i < sections.length; i++) {
					textWidth = textPaint.measureText(sections[i]);
					canvas.drawText(sections[i], bounds.left + (indexWidth - textWidth) / 2, bounds.top + margin + i
							* sectionHeight + paddingTop - textPaint.ascent(), textPaint);
				}
			}
		}
	}

	public void setAdapter(Adapter adapter) {
		if (adapter instanceof SectionIndexer) {
			this.indexer = (SectionIndexer) adapter;
			// Only a SectionIndexer adapter sets sections, and its getSections result must be a
			// String array for this cast.
			sections = (String[]) indexer.getSections();
		}
	}

	public boolean onTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A press inside a shown bar holds it visible, selects the section under the finger
			// and consumes the event.
			if (state != 0 && isTouchInside(ev.getX(), ev.getY())) {
				setState(2); // STATE_VISIBLE
				this.touching = true;
				this.selectedIndex = this.sectionForY(ev.getY());
				this.listView.setSelection(this.indexer.getPositionForSection(selectedIndex));
				return true;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			// Moves during a bar touch are consumed even outside the bar, but the selection
			// changes only inside it.
			if (this.touching) {
				if (isTouchInside(ev.getX(), ev.getY())) {
					this.selectedIndex = this.sectionForY(ev.getY());
					this.listView.setSelection(this.indexer.getPositionForSection(selectedIndex));
				}
				return true;
			}
			break;

		// Release clears the preview and sends a visible bar to fading out; false lets the list
		// still see the event.
		case MotionEvent.ACTION_UP:
			if (this.touching) {
				this.touching = false;
				this.selectedIndex = -1;
			}
			if (state == 2) // STATE_VISIBLE
				setState(3); // STATE_FADING_OUT
			break;
		}
		return false;
	}

	public void hide() {
		if (state == 2) // STATE_VISIBLE
			setState(3); // STATE_FADING_OUT
	}
}
