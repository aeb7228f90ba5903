package com.appodeal.ads;

/**
 * Stand-in for the Appodeal rewarded video callbacks; the stand-in Appodeal calls only
 * onRewardedVideoShown, onRewardedVideoFinished and onRewardedVideoClosed, from show().
 */
public interface RewardedVideoCallbacks {

    void onRewardedVideoLoaded(boolean isPrecache);

    void onRewardedVideoFailedToLoad();

    void onRewardedVideoShown();

    void onRewardedVideoFinished(double amount, String name);

    void onRewardedVideoClosed(boolean finished);

    void onRewardedVideoExpired();

    void onRewardedVideoClicked();
}
