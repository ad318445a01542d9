/*
 * Stand-in for the libgdx native buffer helper: the served libgdx jars have no init(), and this
 * build loads no native code, so there is nothing to prepare.
 */
package com.badlogic.gdx.utils;

public final class BufferUtils {

	private BufferUtils() {
	}

	public static void init() {
	}
}
