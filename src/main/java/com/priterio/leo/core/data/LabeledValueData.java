/*
 * Plain holder for key, value and label strings, each with a getter and a setter; all three start
 * as null, unlike KeyValueData's empty-string defaults.
 */
package com.priterio.leo.core.data;

public class LabeledValueData {
	private String key;
	private String value;
	private String label;
	
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
}
