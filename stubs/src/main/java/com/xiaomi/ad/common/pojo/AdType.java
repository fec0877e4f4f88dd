package com.xiaomi.ad.common.pojo;

/** Stand-in for the ad SDK, which no registry serves: no ad service, plain local ads, callbacks on the calling thread. */
public enum AdType {
    AD_BANNER, AD_INTERSTITIAL, AD_SPLASH, AD_REWARDED_VIDEO
}
