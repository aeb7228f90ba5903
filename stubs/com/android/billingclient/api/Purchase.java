package com.android.billingclient.api;

/**
 * Stand-in for a Play Billing 1.x purchase. Only the stand-in client makes one, when a test has
 * approved the purchase; its token is made up.
 */
public class Purchase {

    private final String sku;
    private final String purchaseToken;

    /**
     * Takes sku and token, not the library's JSON.
     */
    Purchase(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
