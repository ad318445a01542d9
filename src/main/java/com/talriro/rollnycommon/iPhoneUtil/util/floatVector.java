package com.talriro.rollnycommon.iPhoneUtil.util;

/**
 * A growable list of floats, without boxing.
 */
public class floatVector {

	private float[] data = new float[8];
	private int size;

	public void add(float value) {
		if (size == data.length) {
			float[] grown = new float[data.length * 2];
			System.arraycopy(data, 0, grown, 0, size);
			data = grown;
		}
		data[size++] = value;
	}

	public float elementAt(int index) {
		if (index >= size) {
			throw new ArrayIndexOutOfBoundsException(index);
		}
		return data[index];
	}
}
