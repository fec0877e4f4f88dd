package com.u8.sdk.ad;

/** Stand-in for the host framework (com.u8.sdk), which no registry serves. */
public interface IRewardedAdListener {
    void onLoaded(RewardedVideoAd ad);

    void onShow();

    void onClicked();

    void onClosed();

    void onFailed(int code, String message);

    void onReward(String item, int amount);
}
