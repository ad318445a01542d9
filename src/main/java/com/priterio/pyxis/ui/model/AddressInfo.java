/*
 * Mutable holder for four address strings with plain getters and setters. The constructor starts
 * each field as an empty string, so getters return "" rather than null until a setter stores
 * something else. Setters store what they receive, null included.
 */
package com.priterio.pyxis.ui.model;

public class AddressInfo {
    private String street;
    private String suburb;
    private String state;
    private String postcode;

    public AddressInfo() {
        street = "";
        suburb = "";
        state = "";
        postcode = "";
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getSuburb() {
        return suburb;
    }

    public void setSuburb(String suburb) {
        this.suburb = suburb;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }
}
