package com.talriro.rollnycommon.Game;

/**
 * The box shown when the player has beaten Trip on the bonus track: the Trip box, with the
 * "you won" text in place of the challenge.
 */
public class IBeatTrip extends YouVsTrip
{
	public IBeatTrip(int event)
	{
		super(event);
		// The first component of the Trip box is its text.
		((MenusTextField) mComponents.elementAt(0)).setText(Toolkit.getText(51));
	}
}
