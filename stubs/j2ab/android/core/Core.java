/*
 * Stand-in for the j2ab (J2ME-on-Android bridge) core, which no registry serves. It keeps the
 * running MIDlet and the activity's options menu; the game defines no MIDP commands, so the menu
 * gets no items.
 */
package j2ab.android.core;

import android.view.Menu;
import android.view.WindowManager;

import javax.microedition.midlet.MIDlet;

public class Core {

	public static WindowManager DEFAULT_WINDOW_MANAGER;

	private static Menu optionsMenu;
	private static MIDlet midlet;

	public Core(Menu menu) {
		optionsMenu = menu;
	}

	public static void handleOptionMenu(Menu menu) {
		optionsMenu = menu;
	}

	public static void setMidlet(MIDlet m) {
		midlet = m;
	}
}
