package com.u8.sdk.ad;

/** Stand-in for the host framework (com.u8.sdk), which no registry serves. */
public interface IAdListener {
    void onFailed(int code, String message);

    void onLoaded();

    void onShow();

    void onClicked();

    void onClosed();

    void onSkip();
}
