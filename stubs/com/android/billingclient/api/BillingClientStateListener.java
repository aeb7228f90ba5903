package com.android.billingclient.api;

/**
 * Stand-in for the Play Billing 1.x connection listener; the stand-in client calls it on the main
 * looper.
 */
public interface BillingClientStateListener {

    void onBillingSetupFinished(@BillingClient.BillingResponse int responseCode);

    void onBillingServiceDisconnected();
}
