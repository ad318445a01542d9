/*
 * Holds key, label, value and extra strings, all starting empty; only value has a getter, and only
 * key and value have setters.
 */
package com.priterio.leo.core.data;

public class KeyValueData {
	
	private String key = "";
	private String label = "";
	
	private String value = "";
	private String extra = "";
	
	// Accessors
	public String getValue() {
		return value;
	}
	
	// Mutators
	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
