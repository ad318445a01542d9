package javax.microedition.lcdui.game;

import android.graphics.Bitmap;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A canvas with double buffering and polled key input for games. The
 * <code>getGraphics()</code> method of this class returns a
 * <code>Graphics</code> object for an off-screen buffer that is not displayed
 * immediately. To update the display, <code>flushGraphics</code> has to be
 * called.
 */
public abstract class GameCanvas extends Canvas {

	/**
	 * Constant for <i>getKeyStates</i> indicating that the bound key is
	 * currently pressed.
	 */
	public final static int DOWN_PRESSED = 1 << 6; // 0x0040

	/**
	 * Constant for <i>getKeyStates</i> indicating that the bound key is
	 * currently pressed.
	 */
	public final static int FIRE_PRESSED = 1 << 8; // 0x0100

	/**
	 * Constant for <i>getKeyStates</i> indicating that the bound key is
	 * currently pressed.
	 */
	public final static int GAME_A_PRESSED = 1 << 9; // 0x0200

	/**
	 * Constant for <i>getKeyStates</i> indicating that the bound key is
	 * currently pressed.
	 */
	public final static int GAME_B_PRESSED = 1 << 10; // 0x0400

	/**
	 * Constant for <i>getKeyStates</i> indicating that the bound key is
	 * currently pressed.
	 */
	public final static int GAME_C_PRESSED = 1 << 11; // 0x0800

	/**
	 * Constant for <i>getKeyStates</i> indicating that the bound key is
	 * currently pressed.
	 */
	public final static int GAME_D_PRESSED = 1 << 12; // 0x1000

	/**
	 * Constant for <i>getKeyStates</i> indicating that the bound key is
	 * currently pressed.
	 */
	public final static int LEFT_PRESSED = 1 << 2; // 0x0004

	/**
	 * Constant for <i>getKeyStates</i> indicating that the bound key is
	 * currently pressed.
	 */
	public final static int RIGHT_PRESSED = 1 << 5; // 0x0020

	/**
	 * Constant for <i>getKeyStates</i> indicating that the bound key is
	 * currently pressed.
	 */
	public final static int UP_PRESSED = 1 << 1; // 0x0002

	private Graphics backBuffer;
	private Graphics frontBuffer;

	private Object lock = new Object();

	private final Object keyLock = new Object();

	private int keyReleased;
	private int keyPressed;

	/**
	 * Creates a new game canvas.
	 * 
	 * @param suppressKeyEvents
	 *            ignored; key events are always delivered
	 */
	public GameCanvas(boolean suppressKeyEvents) {
	}

	@Override
	public void paint(Graphics g) {
		// Nothing is drawn until getGraphics has created the buffers.
		if (frontBuffer != null)
			g.getCanvas().drawBitmap(frontBuffer.getBitmap(), 0, 0,
					null);

	}

	/**
	 * Gets the off-screen buffer. The application can draw into this buffer and,
	 * when a complete frame has been drawn, call
	 * <code>flushGraphics()</code> to update the display.
	 */
	public Graphics getGraphics() {
		// Both buffers are created once, at the canvas size of the first call.
		if (frontBuffer == null) {
			Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
					Bitmap.Config.ARGB_8888);
			frontBuffer = new Graphics(bitmap);
		}
		if (backBuffer == null) {
			Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
					Bitmap.Config.ARGB_8888);
			backBuffer = new Graphics(bitmap);
		}
		return backBuffer;
	}

	/**
	 * Updates the display with the graphics that have been drawn into this
	 * <code>Canvas</code>'s off-screen buffer. This method should be called
	 * only after all drawing for this frame is complete. The entire area of
	 * this <code>Canvas</code> is repainted.
	 */
	public void flushGraphics() {
		flushGraphics(0, 0, getWidth(), getHeight());
	}

	/**
	 * Swaps the front and back buffers on the UI thread, resets the new back
	 * buffer and repaints the given region. Blocks until the swap is done.
	 * 
	 * @param x
	 *            the left side of the region
	 * @param y
	 *            the top side of the region
	 * @param width
	 *            the width of the region
	 * @param height
	 *            the height of the region
	 */
	protected void flushGraphics(final int x, final int y, final int width,
			final int height) {
		synchronized (lock) {
			// The swap runs on the UI thread so that paint never sees the buffers half swapped.
			// The caller holds the lock while posting, so the runnable's notify cannot run until
			// wait releases the lock, and the wake-up is not lost.
			final boolean[] swapped = new boolean[1];
			midlet.getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Graphics temp = frontBuffer;
					frontBuffer = backBuffer;
					backBuffer = temp;
					// The new back buffer is reset before the caller is released to draw the next
					// frame into it.
					backBuffer.reset();
					synchronized (lock) {
						swapped[0] = true;
						lock.notify();
					}
					// The repaint is only queued after notify, so the caller may already be
					// drawing into the back buffer while the front one is shown.
					repaint(x, y, width, height);
				}
			});
			boolean interrupted = false;
			while (!swapped[0]) {
				try {
					// An interrupt does not end the wait; it is restored once the swap is done.
					lock.wait();
				} catch (InterruptedException e) {
					interrupted = true;
				}
			}
			if (interrupted)
				Thread.currentThread().interrupt();
		}
	}

	/**
	 * Gets the state of the input keys. Keys released since the last call are
	 * cleared after their state has been returned once.
	 * 
	 * @return the bitmap containing information about which input keys are
	 *         currently pressed.
	 */
	public int getKeyStates() {
		// A tap shorter than the polling interval is still reported once. For example, LEFT
		// pressed and released between polls gives 0x0004 on the next call and 0 on the call
		// after.
		synchronized (keyLock) {
			int result = keyPressed;
			keyPressed = keyPressed & ~keyReleased;
			keyReleased = 0;
			return result;
		}
	}

	protected void keyPressed(int keyCode) {
		int state = getGameAction(keyCode);
		if (state >= 0) {
			// The bit index is the game action, so UP (1) sets 0x0002, matching UP_PRESSED. A
			// negative action has no game mapping and is ignored.
			synchronized (keyLock) {
				keyPressed |= 1 << state;
				// Pressing again cancels a pending release, so the key still reads as held.
				keyReleased &= ~(1 << state);
			}
		}
	}

	protected void keyReleased(int keyCode) {
		int state = getGameAction(keyCode);
		if (state >= 0) {
			// Only the release is recorded; the pressed bit stays set until the next getKeyStates.
			synchronized (keyLock) {
				keyReleased |= 1 << state;
			}
		}
	}
}
