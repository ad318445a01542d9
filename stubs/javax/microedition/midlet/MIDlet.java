/*
 * Stand-in for the MIDP MIDlet base class of the j2ab bridge, which no registry serves. The
 * hosting activity sets the static defaults before it creates the MIDlet; the MIDlet keeps that
 * activity, and the do* methods run the MIDlet's life-cycle callbacks.
 */
package javax.microedition.midlet;

import android.app.Activity;

import java.util.Properties;

import j2ab.android.lcdui.Toolkit;

public abstract class MIDlet {

	public static Activity DEFAULT_ACTIVITY;
	public static Toolkit DEFAULT_TOOLKIT;
	public static Properties DEFAULT_APPLICATION_PROPERTIES;

	private final Activity activity;

	protected MIDlet() {
		activity = DEFAULT_ACTIVITY;
	}

	public Activity getActivity() {
		return activity;
	}

	protected abstract void startApp();

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional);

	public final void doStartApp() {
		startApp();
	}

	public final void doPauseApp() {
		pauseApp();
	}

	public final void doDestroyApp(boolean unconditional) {
		destroyApp(unconditional);
	}
}
