/*
 * Stand-in for the j2ab (J2ME-on-Android bridge) toolkit interface, which no registry serves. It
 * holds the seven members the hosting activity implements for the MIDP classes.
 */
package j2ab.android.lcdui;

import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public interface Toolkit {

	void invokeAndWait(Runnable runnable);

	int getResourceId(String name);

	InputMethodManager getInputMethodManager();

	Handler getHandler();

	int getScreenWidth();

	int getScreenHeight();

	View inflate(int layout);
}
