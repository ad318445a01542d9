/*
 * Mutable name-and-code pair whose fields start as empty strings; subclasses in this package add
 * more string fields on top of it.
 */
package com.priterio.pyxis.ui.model;

public class BaseRecord {
    private String name;
    private String code;

    public BaseRecord() {
        name = "";
        code = "";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
