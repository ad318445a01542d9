/*
 * Public-field holder for a named group of countries; the constructor creates an empty, mutable
 * item list so callers can add to it without a null check.
 */
package com.priterio.pyxis.ui.model;

import java.util.ArrayList;

public class CountryGroup {
    public String groupName;
    public String groupCode;
    public String groupRegion;
    public ArrayList<CountryItem> items;

    public CountryGroup() {
        groupName = "";
        groupCode = "";
        groupRegion = "";
        items = new ArrayList<CountryItem>();
    }
}
