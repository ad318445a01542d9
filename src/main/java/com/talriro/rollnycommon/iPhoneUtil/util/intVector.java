package com.talriro.rollnycommon.iPhoneUtil.util;

/**
 * A growable list of ints, without boxing.
 */
public class intVector {

	private int[] data;
	private int size;

	public intVector(int capacity) {
		data = new int[Math.max(capacity, 1)];
	}

	public void add(int value) {
		add(size, value);
	}

	/** Inserts the value at the index, moving the later values up by one. */
	public void add(int index, int value) {
		if (index < 0 || index > size) {
			throw new ArrayIndexOutOfBoundsException(index);
		}
		if (size == data.length) {
			int[] grown = new int[data.length * 2];
			System.arraycopy(data, 0, grown, 0, size);
			data = grown;
		}
		System.arraycopy(data, index, data, index + 1, size - index);
		data[index] = value;
		size++;
	}

	public int elementAt(int index) {
		if (index >= size) {
			throw new ArrayIndexOutOfBoundsException(index);
		}
		return data[index];
	}

	public void removeElementAt(int index) {
		if (index >= size) {
			throw new ArrayIndexOutOfBoundsException(index);
		}
		System.arraycopy(data, index + 1, data, index, size - index - 1);
		size--;
	}

	public void removeAllElements() {
		size = 0;
	}

	public int size() {
		return size;
	}

	public boolean contains(int value) {
		for (int i = 0; i < size; i++) {
			if (data[i] == value) {
				return true;
			}
		}
		return false;
	}
}
