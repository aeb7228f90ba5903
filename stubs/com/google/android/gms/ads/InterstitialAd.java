package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads interstitial: only a type, since the app only declares fields
 * of it.
 */
public class InterstitialAd {
}
