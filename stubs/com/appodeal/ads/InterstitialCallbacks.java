package com.appodeal.ads;

/**
 * Stand-in for the Appodeal interstitial callbacks; the stand-in Appodeal calls only
 * onInterstitialShown and onInterstitialClosed, from show().
 */
public interface InterstitialCallbacks {

    void onInterstitialLoaded(boolean isPrecache);

    void onInterstitialFailedToLoad();

    void onInterstitialShown();

    void onInterstitialClicked();

    void onInterstitialClosed();

    void onInterstitialExpired();
}
