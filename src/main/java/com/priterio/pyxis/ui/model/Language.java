package com.priterio.pyxis.ui.model;

/**
 * A row of the language picker: the code the platform stores ("system", "en", "ko", "vi") and the
 * name shown.
 */
public class Language {
    private final String code;
    private final String name;

    public Language(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
