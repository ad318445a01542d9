/*
 * Mutable contact record of seven strings with a getter and a setter for each. Every field starts
 * as an empty string, so a new instance never returns null. Setters store values unchanged,
 * without trimming or checks, so null can be set. ExtendedContactInfo builds on it, and the city
 * and zip fields declared there are separate from the ones here.
 */
package com.priterio.pyxis.ui.model;

public class ContactInfo {
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String address;
    private String city;
    private String zip;

    public ContactInfo() {
        firstName = "";
        lastName = "";
        email = "";
        phone = "";
        address = "";
        city = "";
        zip = "";
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
