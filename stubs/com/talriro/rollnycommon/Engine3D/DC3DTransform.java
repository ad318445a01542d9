/*
 * Stand-in for a transform of the game's OpenGL ES scene manager: a 4x4 column-major matrix,
 * identity at first.
 */
package com.talriro.rollnycommon.Engine3D;

public class DC3DTransform {

	private final float[] matrix = { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };

	public float[] getMatrix() {
		return matrix;
	}

	public void copyFrom(float[] values) {
		System.arraycopy(values, 0, matrix, 0, matrix.length);
	}
}
