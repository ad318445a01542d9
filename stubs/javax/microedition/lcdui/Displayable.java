/*
 * Stand-in for the MIDP Displayable base of the j2ab bridge, which no registry serves. Its size is
 * the hosting toolkit's screen size.
 */
package javax.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

public abstract class Displayable {

	protected MIDlet midlet;

	public int getWidth() {
		return MIDlet.DEFAULT_TOOLKIT.getScreenWidth();
	}

	public int getHeight() {
		return MIDlet.DEFAULT_TOOLKIT.getScreenHeight();
	}
}
