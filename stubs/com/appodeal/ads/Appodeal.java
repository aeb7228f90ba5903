package com.appodeal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Appodeal ads SDK; no ad network is reached and no ad is drawn. Nothing fires on
 * its own: only show() answers, on the main looper, to the callbacks last set, as if the ad had
 * been shown and closed (a rewarded video shown, watched to the end and closed), so that the
 * screen goes on.
 */
public class Appodeal {

    public static final int INTERSTITIAL = 3;
    public static final int BANNER = 4;
    public static final int REWARDED_VIDEO = 128;

    private static final double REWARD_AMOUNT = 1;
    private static final String REWARD_NAME = "reward";

    private static InterstitialCallbacks interstitialCallbacks;
    private static RewardedVideoCallbacks rewardedVideoCallbacks;

    private Appodeal() {
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    /**
     * Always true here; the SDK says true only once an ad of that type has loaded.
     */
    public static boolean isLoaded(int adTypes) {
        return true;
    }

    public static boolean show(Activity activity, int adTypes) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (adTypes == INTERSTITIAL) {
            final InterstitialCallbacks callbacks = interstitialCallbacks;
            if (callbacks != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callbacks.onInterstitialShown();
                        callbacks.onInterstitialClosed();
                    }
                });
            }
            return true;
        }
        if (adTypes == REWARDED_VIDEO) {
            final RewardedVideoCallbacks callbacks = rewardedVideoCallbacks;
            if (callbacks != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callbacks.onRewardedVideoShown();
                        callbacks.onRewardedVideoFinished(REWARD_AMOUNT, REWARD_NAME);
                        callbacks.onRewardedVideoClosed(true);
                    }
                });
            }
            return true;
        }
        return false;
    }

    public static void hide(Activity activity, int adTypes) {
    }

    public static void destroy(int adTypes) {
    }
}
