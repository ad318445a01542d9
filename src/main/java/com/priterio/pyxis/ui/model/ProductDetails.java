/*
 * Mutable product record of nine strings, each initialised to an empty string. Every field has a
 * setter, but only name, SKU, description and image have getters. Id, price, brand, category and
 * stock can be stored but not read back through this class. All values, price and stock included,
 * are plain strings with no parsing or checks.
 */
package com.priterio.pyxis.ui.model;

public class ProductDetails {
    private String productId;
    private String productName;
    private String productSku;
    /**
     * Kept as text; any numeric use needs parsing by the caller.
     */
    private String productPrice;
    private String productDescription;
    private String productImage;
    private String productBrand;
    private String productCategory;
    private String productStock;

    public ProductDetails() {
        productId = "";
        productName = "";
        productSku = "";
        productPrice = "";
        productDescription = "";
        productImage = "";
        productBrand = "";
        productCategory = "";
        productStock = "";
    }

    public String getProductName() {
        return productName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductSku() {
        return productSku;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductSku(String productSku) {
        this.productSku = productSku;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductBrand(String productBrand) {
        this.productBrand = productBrand;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public void setProductStock(String productStock) {
        this.productStock = productStock;
    }
}
