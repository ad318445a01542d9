package com.priterio.pyxis.ui.model;

/**
 * A row of the language picker: the code the platform stores ("system", "en", "ko", "vi") and the
 * name shown.
 */
public class Language extends BaseRecord {

    public Language(String code, String name) {
        setCode(code);
        setName(name);
    }
}
