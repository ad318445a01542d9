/*
 * Keeps a label, an image and alternative text for a form item; dispose and run do nothing.
 */
package javax.microedition.lcdui;

import android.view.View;
import android.view.ViewGroup;

import javax.microedition.midlet.MIDlet;

public class ImageItem extends Item implements Runnable {
	private MIDlet midlet;
	private Image image;
	private String altText;
	private View view;

	public ImageItem(String label, Image img, int layout, String alttext) {
		super();
		setLabel(label);
		image = img;
		altText = alttext;
	}

	@Override
	public void dispose() {
	}

	@Override
	public View getView() {
		return this.view;
	}

	@Override
	public void init(MIDlet m, ViewGroup viewGroup) {
		// Keeps the MIDlet only; the view group is not used here.
		midlet = m;
	}

	@Override
	public void run() {
	}

}
