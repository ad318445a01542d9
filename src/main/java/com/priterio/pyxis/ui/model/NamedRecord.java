package com.priterio.pyxis.ui.model;

/**
 * Adds label and description to BaseRecord; all four strings start empty rather than null.
 */
public class NamedRecord extends BaseRecord {
    private String label;
    private String description;

    public NamedRecord() {
        label = "";
        description = "";
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
