/*
 * Holds contact strings on top of AppSettings. Each field starts as an empty string rather than
 * null, and each setter stores its argument as given, without checks.
 */
package com.priterio.pyxis.platformlib.info;

public class ContactInfo extends AppSettings {
    private String name = "";
    private String email = "";
    private String phone = "";
    private String note = "";

    public ContactInfo() {
        super();
    }

    /**
     * getName and getEmail return "" until their setters run, and return null if null was passed
     * in.
     */
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return this.note;
    }

    public void setPhone(String note) {
        this.phone = note;
    }

    public void setNote(String phone){
        this.note = phone;
    }
}
