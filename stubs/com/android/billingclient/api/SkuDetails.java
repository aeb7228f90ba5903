package com.android.billingclient.api;

/**
 * Stand-in for the Play Billing 1.x product details. The stand-in client finds no products, so
 * nothing here makes one.
 */
public class SkuDetails {

    private final String sku;
    private final String price;

    private SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
