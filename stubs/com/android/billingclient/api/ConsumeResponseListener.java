package com.android.billingclient.api;

/**
 * Stand-in for the Play Billing 1.x consume listener; the stand-in client calls it on the main
 * looper.
 */
public interface ConsumeResponseListener {

    void onConsumeResponse(@BillingClient.BillingResponse int responseCode, String purchaseToken);
}
