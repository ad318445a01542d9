/*
 * Stand-in for the MIDP form Item of the j2ab bridge, which no registry serves: a labelled piece
 * of a form that hands an Android view to the form.
 */
package javax.microedition.lcdui;

import android.view.View;
import android.view.ViewGroup;

import javax.microedition.midlet.MIDlet;

public abstract class Item {

	/** No form shows the label here. */
	public void setLabel(String label) {
	}

	public abstract void dispose();

	public abstract View getView();

	public abstract void init(MIDlet midlet, ViewGroup viewGroup);
}
