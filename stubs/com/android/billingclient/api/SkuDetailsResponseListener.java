package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the Play Billing 1.x SKU query listener; the stand-in client calls it on the main
 * looper.
 */
public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(@BillingClient.BillingResponse int responseCode, List<SkuDetails> skuDetailsList);
}
