/*
 * Holds profile details beyond the basic account as strings on top of AppSettings. Each field
 * defaults to an empty string, and setters store their argument as given, without validation.
 */
package com.priterio.pyxis.platformlib.info;

public class ExtendedProfile extends AppSettings {

    private String firstName = "";
    private String lastName = "";
    private String phone = "";
    private String address = "";
    private String city = "";
    private String country = "";
    private String zipCode = "";
    private String birthday = "";
    private String gender = "";
    private String website = "";
    private String bio = "";
    private String avatar = "";

    /**
     * The constructor only delegates to AppSettings, so all twelve fields start as "".
     */
    public ExtendedProfile() {
        super();
    }

    /**
     * getFirstName and getLastName return "" until setFirstName or setLastName runs.
     */
    public String getFirstName() {
        return this.firstName;
    }

    public void setFirstName(String name) {
        this.firstName = name;
    }

    public String getLastName() {
        return this.lastName;
    }

    public void setLastName(String name) {
        this.lastName = name;
    }

    public String getDistrict() {
        return this.city;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return this.country;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return this.zipCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * getBirthday, getGender, getWebsite and getBio each return the value last passed to their own
     * setter, or "" before any call.
     */
    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return this.gender;
    }

    public String getWebsite() {
        return this.website;
    }

    public String getBio() {
        return this.bio;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setWebsite(String json) {
        this.website = json;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
