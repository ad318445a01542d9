/*
 * Stand-in for the MIDP Graphics class of the j2ab bridge, which no registry serves. It draws on
 * an android.graphics.Canvas over a Bitmap; the clip is the canvas clip.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;

public class Graphics {

	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;

	private final Bitmap bitmap;
	private final Canvas canvas;
	private final Paint paint = new Paint();
	private final Rect clip = new Rect();

	public Graphics(Bitmap bitmap) {
		this.bitmap = bitmap;
		this.canvas = new Canvas(bitmap);
		setColor(0);
	}

	public Canvas getCanvas() {
		return canvas;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/** Clears the surface to transparent and sets the clip back to the whole bitmap. */
	public void reset() {
		canvas.restoreToCount(1);
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		setColor(0);
	}

	public void setColor(int rgb) {
		paint.setColor(0xFF000000 | rgb);
	}

	public void fillRect(int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	/** Draws the image with its anchor point (HCENTER/RIGHT, VCENTER/BOTTOM; 0 is top left) at x, y. */
	public void drawImage(Image img, int x, int y, int anchor) {
		if ((anchor & HCENTER) != 0) {
			x -= img.getWidth() / 2;
		} else if ((anchor & RIGHT) != 0) {
			x -= img.getWidth();
		}
		if ((anchor & VCENTER) != 0) {
			y -= img.getHeight() / 2;
		} else if ((anchor & BOTTOM) != 0) {
			y -= img.getHeight();
		}
		canvas.drawBitmap(img.getBitmap(), x, y, null);
	}

	public int getClipX() {
		return clipBounds().left;
	}

	public int getClipY() {
		return clipBounds().top;
	}

	public int getClipWidth() {
		return clipBounds().width();
	}

	public int getClipHeight() {
		return clipBounds().height();
	}

	private Rect clipBounds() {
		if (!canvas.getClipBounds(clip)) {
			clip.set(0, 0, 0, 0);
		}
		return clip;
	}
}
