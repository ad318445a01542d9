/*
 * Public-field holder for one country's name, code and dial code, each starting empty.
 */
package com.priterio.pyxis.ui.model;

public class CountryItem {
    public String countryName;
    public String countryCode;
    public String dialCode;

    public CountryItem() {
        countryName = "";
        countryCode = "";
        dialCode = "";
    }
}
