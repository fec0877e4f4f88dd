/*
 * Declares calls for native, banner, splash, popup and reward video ads, and a supported-method
 * check.
 */
package com.u8.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.u8.sdk.ad.IAdListener;
import com.u8.sdk.ad.INativeAdListener;
import com.u8.sdk.ad.IRewardVideoAdListener;
import com.u8.sdk.ad.IRewardedAdListener;
import com.u8.sdk.ad.NativeAdData;

import java.util.List;

/** Stand-in for the host framework (com.u8.sdk), which no registry serves. */
public interface IAd {
    boolean isSupportMethod(String method);

    void loadNativeAd(Activity context, INativeAdListener listener);

    boolean bindAdToView(Activity context, NativeAdData ad, ViewGroup wrapView, List<View> clickableViews, View dislikeView, IAdListener listener);

    void showBannerAd(int bannerPos, IAdListener listener);

    void showSplashAd(IAdListener listener);

    void showPopupAd(IAdListener listener);

    void showRewardVideoAd(String reward, int num, IRewardVideoAdListener listener);

    void loadRewardVideoAd(String reward, int num, IRewardedAdListener listener);
}
