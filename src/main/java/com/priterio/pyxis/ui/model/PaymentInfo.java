/*
 * Mutable payment and billing record made of eight strings, each starting empty. The card fields
 * and the billing name have getters and setters. Billing address, city and zip have setters only,
 * so those three can be stored but not read back through this class. Setters store exactly what
 * they receive, with no format checks.
 */
package com.priterio.pyxis.ui.model;

public class PaymentInfo {
    /**
     * Held as a string, so leading zeros and spacing are kept as given.
     */
    private String cardNumber;
    private String cardHolder;
    private String expiry;
    private String cvv;
    private String billingName;
    private String billingAddress;
    private String billingCity;
    private String billingZip;

    public PaymentInfo() {
        cardNumber = "";
        cardHolder = "";
        expiry = "";
        cvv = "";
        billingName = "";
        billingAddress = "";
        billingCity = "";
        billingZip = "";
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getBillingName() {
        return billingName;
    }

    public void setBillingName(String billingName) {
        this.billingName = billingName;
    }

    public void setBillingAddress(String billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setBillingCity(String billingCity) {
        this.billingCity = billingCity;
    }

    public void setBillingZip(String billingZip) {
        this.billingZip = billingZip;
    }
}
