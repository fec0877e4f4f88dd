package com.u8.sdk.ad;

import android.app.Activity;

/** Stand-in for the host framework (com.u8.sdk), which no registry serves. */
public interface RewardedVideoAd {
    void show(Activity context);
}
