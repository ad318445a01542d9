package org.telegram.tl;

import java.util.ArrayList;

/** Stand-in of a Telegram API vector (no network). */
public class TLVector<T> extends ArrayList<T> {
	private static final long serialVersionUID = 1L;
}
