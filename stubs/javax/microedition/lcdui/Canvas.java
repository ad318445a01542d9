/*
 * Stand-in for the MIDP Canvas of the j2ab bridge, which no registry serves. Only the members the
 * in-tree game canvas uses: paint, repaint, key callbacks and the game-action mapping of the
 * phone keypad (2 up, 4 left, 6 right, 8 down, 5 fire).
 */
package javax.microedition.lcdui;

public abstract class Canvas extends Displayable {

	public static final int UP = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 5;
	public static final int DOWN = 6;
	public static final int FIRE = 8;

	public abstract void paint(Graphics g);

	/** Nothing shows a Canvas on its own here, so there is no view to invalidate. */
	public void repaint(int x, int y, int width, int height) {
	}

	public int getGameAction(int keyCode) {
		switch (keyCode) {
		case '2':
			return UP;
		case '4':
			return LEFT;
		case '6':
			return RIGHT;
		case '8':
			return DOWN;
		case '5':
			return FIRE;
		default:
			return -1;
		}
	}

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}
}
