package com.miui.zeus.mimo.sdk.listener;

/** Stand-in for the ad SDK, which no registry serves: no ad service, plain local ads, callbacks on the calling thread. */
public interface MimoAdListener {
    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String message);

    void onAdLoaded(int count);

    void onStimulateSuccess();
}
