package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the Play Billing 1.x purchase listener; the stand-in client calls it on the main
 * looper when a purchase flow ends.
 */
public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(@BillingClient.BillingResponse int responseCode, List<Purchase> purchases);
}
