/*
 * Stand-in for the j2ab (J2ME-on-Android bridge) core, which no registry serves. The game defines
 * no MIDP commands, so the activity's options menu gets no items, and nothing asks the core for
 * the running MIDlet.
 */
package j2ab.android.core;

import android.view.Menu;
import android.view.WindowManager;

import javax.microedition.midlet.MIDlet;

public class Core {

	public static WindowManager DEFAULT_WINDOW_MANAGER;

	public Core(Menu menu) {
	}

	public static void handleOptionMenu(Menu menu) {
	}

	public static void setMidlet(MIDlet m) {
	}
}
