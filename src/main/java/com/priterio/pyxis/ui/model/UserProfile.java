/*
 * Mutable record of nine strings, each starting as an empty string, so getters return "" rather
 * than null until set. Every field except extra has both a getter and a setter; extra has only a
 * setter, so it can be stored but not read back through this class. Price and currency are
 * separate strings, and nothing here combines, parses or checks them.
 */
package com.priterio.pyxis.ui.model;

public class UserProfile {
    private String title;
    private String subtitle;
    private String imageUrl;
    private String description;
    /**
     * Kept as text, separate from currency, so formatting and any arithmetic are up to the caller.
     */
    private String price;
    private String currency;
    private String status;
    private String note;
    /**
     * Has no getter in this class.
     */
    private String extra;

    public UserProfile() {
        title = "";
        subtitle = "";
        imageUrl = "";
        description = "";
        price = "";
        currency = "";
        status = "";
        note = "";
        extra = "";
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
