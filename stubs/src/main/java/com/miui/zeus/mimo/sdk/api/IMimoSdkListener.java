package com.miui.zeus.mimo.sdk.api;

/** Stand-in for the ad SDK, which no registry serves: no ad service, plain local ads, callbacks on the calling thread. */
public interface IMimoSdkListener {
    void onSdkInitSuccess();

    void onSdkInitFailed();
}
