/*
 * Stand-in for the Amazon in-app purchasing SDK (v1) purchase receipt; see PurchasingManager.
 */
package com.amazon.inapp.purchasing;

public class Receipt {

	private final String sku;
	private final Item.ItemType itemType;
	private final String purchaseToken;

	Receipt(String sku, Item.ItemType itemType, String purchaseToken) {
		this.sku = sku;
		this.itemType = itemType;
		this.purchaseToken = purchaseToken;
	}

	public String getSku() {
		return sku;
	}

	public Item.ItemType getItemType() {
		return itemType;
	}

	public String getPurchaseToken() {
		return purchaseToken;
	}
}
