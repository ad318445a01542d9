/*
 * Mutable order record of six string fields with a getter and a setter for each. All values, total
 * and date included, are kept as plain strings: nothing here parses, formats or checks them. Each
 * field starts as an empty string, so reads before any set return "" rather than null.
 */
package com.priterio.pyxis.ui.model;

public class OrderInfo {
    private String orderId;
    private String orderDate;
    private String orderStatus;
    /**
     * Kept as text, so any arithmetic or currency handling is up to the caller.
     */
    private String orderTotal;
    private String orderNote;
    private String orderCustomer;

    public OrderInfo() {
        orderId = "";
        orderDate = "";
        orderStatus = "";
        orderTotal = "";
        orderNote = "";
        orderCustomer = "";
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(String orderTotal) {
        this.orderTotal = orderTotal;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public void setOrderNote(String orderNote) {
        this.orderNote = orderNote;
    }

    public String getOrderCustomer() {
        return orderCustomer;
    }

    public void setOrderCustomer(String orderCustomer) {
        this.orderCustomer = orderCustomer;
    }
}
