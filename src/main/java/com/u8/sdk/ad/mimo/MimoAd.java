/*
 * Adapts the U8 ad interface to the Mimo ad SDK by forwarding each show or load call to the shared
 * MimoAdSDK instance. Every forwarded call passes the Activity captured at construction, so ads
 * attach to that Activity even where a method receives its own context. Native ads are not
 * offered: their two methods do nothing, and isSupportMethod reports them as unsupported.
 */
package com.u8.sdk.ad.mimo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.u8.sdk.IAd;
import com.u8.sdk.ad.IAdListener;
import com.u8.sdk.ad.INativeAdListener;
import com.u8.sdk.ad.IRewardVideoAdListener;
import com.u8.sdk.ad.IRewardedAdListener;
import com.u8.sdk.ad.NativeAdData;

import java.util.List;

public class MimoAd implements IAd{

    private Activity activity;

    public MimoAd(Activity context){

        activity = context;
    }

    @Override
    public boolean isSupportMethod(String method) {

        // The comparison ignores case. It returns false only for loadNativeAd and bindAdToView and
        // true for every other name, null included, since equalsIgnoreCase(null) is false.
        return !"loadNativeAd".equalsIgnoreCase(method) &&
                !"bindAdToView".equalsIgnoreCase(method);
    }

    @Override
    public void loadNativeAd(Activity context, INativeAdListener listener) {

    }

    @Override
    public boolean bindAdToView(Activity context, NativeAdData ad, ViewGroup wrapView, List<View> clickableViews, View dislikeView, IAdListener listener) {
        // Always returns false and binds nothing, matching the false that isSupportMethod gives
        // for this name.
        return false;
    }

    @Override
    public void showBannerAd(int bannerPos, IAdListener listener) {
        MimoAdSDK.getInstance().showBannerAd(activity, bannerPos, listener);
    }

    /**
     * Shows the banner inside a container supplied by the caller instead of one built from a
     * position value.
     */
    public void showBannerAd(ViewGroup banner, IAdListener listener){

        MimoAdSDK.getInstance().showBannerAd(activity,banner,listener);
    }

    @Override
    public void showSplashAd(IAdListener listener) {
        MimoAdSDK.getInstance().showSplashAd(activity, listener);
    }

    @Override
    public void showPopupAd(IAdListener listener) {

        MimoAdSDK.getInstance().showPopupAd(activity,listener);
    }

    public void showVideoAd(IAdListener listener) {

        MimoAdSDK.getInstance().showVideoAd(activity, listener);
    }

    @Override
    public void showRewardVideoAd(String reward, int num, IRewardVideoAdListener listener) {

        MimoAdSDK.getInstance().showRewardVideoAd(activity, reward,num,listener);
    }

    @Override
    public void loadRewardVideoAd(String reward, int num, IRewardedAdListener listener) {

        MimoAdSDK.getInstance().loadRewardVideoAd(activity, reward,num,listener);
    }
}
