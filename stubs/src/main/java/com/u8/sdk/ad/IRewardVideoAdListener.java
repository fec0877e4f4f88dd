package com.u8.sdk.ad;

/** Stand-in for the host framework (com.u8.sdk), which no registry serves. */
public interface IRewardVideoAdListener {
    void onReward(String item, int amount);

    void onFailed(int code, String message);

    void onLoaded();

    void onShow();

    void onClicked();

    void onClosed();
}
