/*
 * BaseRecord plus one tag string, which starts empty like the inherited name and code.
 */
package com.priterio.pyxis.ui.model;

public class TaggedRecord extends BaseRecord {
    private String tag;

    public TaggedRecord() {
        tag = "";
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
