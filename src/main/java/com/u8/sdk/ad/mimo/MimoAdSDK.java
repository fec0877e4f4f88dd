/*
 * Wraps the Mimo SDK for banner, popup, splash and reward video ads behind one lazily created
 * singleton. initSDK reads the app credentials and ad position IDs from SDKParams into fields, and
 * every later load uses those fields, so they are null until it runs. Banner, popup and reward
 * video each keep at most one worker in a field and recycle the previous one before creating the
 * next. Each translates Mimo callbacks into calls on the caller's U8 listener. The two reward
 * video methods share mRewardVideoAd, so starting either one discards the worker created by the
 * other. Splash ads are handed to SplashAdActivity through the stored position ID and listener.
 */
package com.u8.sdk.ad.mimo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.ad.IAdListener;
import com.u8.sdk.ad.IRewardVideoAdListener;
import com.u8.sdk.ad.IRewardedAdListener;
import com.u8.sdk.ad.RewardedVideoAd;
import com.u8.sdk.log.Log;
import com.u8.sdk.utils.U8AdUtils;
import com.xiaomi.ad.common.pojo.AdType;

public class MimoAdSDK {

    /**
     * This field and the six after it are filled only by parseSDKParams; each stays null until
     * initSDK has run.
     */
    private String appID;
    private String appKey;
    private String appToken;
    private String splashPosID;
    private String bannerPosID;
    private String popupPosID;
    private String rewardVideoPosID;

    /**
     * The current banner worker, replaced on each showBannerAd call after the previous one is
     * recycled.
     */
    private IAdWorker bannerAd;
    /**
     * The current popup worker. Its load callback reads this field, not a local copy, when
     * deciding whether to show.
     */
    private IAdWorker popupAd;
    /**
     * Shared by showRewardVideoAd and loadRewardVideoAd. Their load callback and the deferred show
     * handle both read this field when they run, not when they were created.
     */
    private IRewardVideoAdWorker mRewardVideoAd;

    /**
     * Set by showSplashAd and read back by SplashAdActivity in onCreate. A second showSplashAd
     * before that point overwrites the first listener.
     */
    private IAdListener splashListener;

    private static MimoAdSDK instance = null;
    private final String TAG = "U8SDK";
    /**
     * Creates the instance on the first call and returns the same one afterwards. The constructor
     * is private, so this is the only way to obtain it.
     */
    public static MimoAdSDK getInstance(){

        if(instance == null){
            instance = new MimoAdSDK();
        }
        return instance;
    }

    private MimoAdSDK(){

    }

    private void parseSDKParams(SDKParams sdkParams){

        appID = sdkParams.getString("MIMO_AD_APP_ID");
        appKey = sdkParams.getString("MIMO_AD_APP_KEY");
        appToken = sdkParams.getString("MIMO_AD_APP_TOKEN");

        splashPosID = sdkParams.getString("MIMO_AD_SPLASH_POS_ID");
        bannerPosID = sdkParams.getString("MIMO_AD_BANNER_POS_ID");
        popupPosID = sdkParams.getString("MIMO_AD_POPUP_POS_ID");
        rewardVideoPosID = sdkParams.getString("MIMO_AD_VIDEO_POS_ID");
    }

    public String getSplashPosID(){

        return splashPosID;
    }

    public IAdListener getSplashListener(){

        return splashListener;
    }

    /**
     * Parses the params, turns on Mimo debug and staging modes for debuggable builds, then
     * initialises the SDK with the application object. The init result is only logged. Any
     * exception, including one from parsing, is printed and swallowed, so callers get no signal of
     * failure.
     */
    public void initSDK(SDKParams sdkParams){

        try{

            parseSDKParams(sdkParams);

            // Tests the debuggable flag of the host application. Both switches are set before
            // MimoSdk.init is called.
            if ((U8SDK.getInstance().getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                MimoSdk.setDebugOn();
                MimoSdk.setStageOn();
            }

            MimoSdk.init(U8SDK.getInstance().getApplication(), appID, appKey, appToken, new IMimoSdkListener() {
                @Override
                public void onSdkInitSuccess() {
                    Log.d(TAG, "Sdk is init successfully");
                }

                @Override
                public void onSdkInitFailed() {
                    Log.d(TAG, "Sdk is init failed");
                }
            });
        }catch (Exception e){

            e.printStackTrace();
        }

    }

    /**
     * Builds a container for the given position through U8AdUtils and delegates to the container
     * overload below.
     */
    public void showBannerAd(final Activity context, int bannerPos, final IAdListener listener){

        ViewGroup adContainer = U8AdUtils.generateBannerViewContainer(context, bannerPos);
        showBannerAd(context, adContainer, listener);
    }

    /**
     * Loads and shows in one step via loadAndShow. Mimo callbacks map to onLoaded, onShow,
     * onClicked, onClosed and onFailed with code 57. An exception while recycling, creating or
     * starting the worker is reported to the listener with the same code.
     */
    public void showBannerAd(Activity context, ViewGroup bannerContainer, final IAdListener listener){

        try{
            // 回收上一个banner ad
            if(bannerAd != null) {
                bannerAd.recycle();
                bannerAd = null;
            }

            Log.d(TAG, "begin load banner ad");

            bannerAd = AdWorkerFactory.getAdWorker(context, bannerContainer, new MimoAdListener() {
                @Override
                public void onStimulateSuccess() {
                }

                @Override
                public void onAdPresent() {

                    Log.d(TAG, "onAdPresent");
                    listener.onShow();
                }

                @Override
                public void onAdClick() {

                    Log.d(TAG, "onAdClick");
                    listener.onClicked();
                }

                @Override
                public void onAdDismissed() {

                    Log.d(TAG, "onAdDismissed");
                    listener.onClosed();
                }

                @Override
                public void onAdFailed(String message) {

                    Log.e(TAG, "onAdFailed." + message);
                    listener.onFailed(57, "fail to load mimo banner ad" + message );
                }

                @Override
                public void onAdLoaded(int i) {

                    Log.d(TAG, "onAdLoaded banner");
                    listener.onLoaded();
                }
            }, AdType.AD_BANNER);

            bannerAd.loadAndShow(bannerPosID);
        }catch (Exception e){

            listener.onFailed(57, "banner ad failed." + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Loads an interstitial attached to the window's decor view. The ad is shown only from
     * onAdLoaded, so the show happens after load has already returned.
     */
    public void showPopupAd(Activity context, final IAdListener listener){

        try{
            // 回收上一个弹窗
            if(popupAd != null){
                popupAd.recycle();
                popupAd = null;
            }

            popupAd = AdWorkerFactory.getAdWorker(context, (ViewGroup) context.getWindow().getDecorView(), new MimoAdListener() {
                @Override
                public void onStimulateSuccess() {

                }

                @Override
                public void onAdPresent() {

                    Log.e(TAG, "pop ad onAdPresent");
                    listener.onShow();
                }

                @Override
                public void onAdClick() {

                    Log.e(TAG, "pop ad onAdClick");
                    listener.onClicked();
                }

                @Override
                public void onAdDismissed() {

                    Log.e(TAG, "pop ad onAdDismissed");
                    // Dismissal is reported as onSkip here, while banner and reward video report
                    // it as onClosed.
                    listener.onSkip();
                }

                @Override
                public void onAdFailed(String message) {

                    Log.e(TAG, "pop ad onAdFailed");
                    listener.onFailed(57, "pop ad failed" + message);
                }

                @Override
                public void onAdLoaded(int i) {
                    Log.d(TAG, "pop ad loaded");
                    // onLoaded fires before the readiness check. A listener can therefore see
                    // onLoaded followed by onFailed with code 56 when the worker is not ready.
                    listener.onLoaded();

                    try{

                        if(!popupAd.isReady()){

                            listener.onFailed(56, "fail to load pop ad");
                        }else{

                            Log.d(TAG, "pop ad to show");
                            popupAd.show();
                        }

                    }catch (Exception e){

                        // A failure inside show is reported with code 57, which also covers a
                        // popupAd field that is null at this point.
                        listener.onFailed(57, "fail to show popup ad");
                        e.printStackTrace();
                    }
                }
            }, AdType.AD_INTERSTITIAL);

            popupAd.load(popupPosID);
        }catch (Exception e){
            e.printStackTrace();
            listener.onFailed(57, "fail to get pop ad, " + e.getMessage());
        }
    }


    /**
     * Loads a reward video and shows it as soon as it loads. onStimulateSuccess passes the
     * caller's reward and num through unchanged, so "gold" and 100 arrive as onReward("gold",
     * 100).
     */
    public void showRewardVideoAd(Activity context, final String reward, final int num, final IRewardVideoAdListener listener){

        try {

            // Recycling here also discards a worker left by loadRewardVideoAd. Its deferred show
            // handle then finds the new worker in the field instead.
            if (mRewardVideoAd != null) {
                mRewardVideoAd.recycle();
                mRewardVideoAd = null;
            }
            mRewardVideoAd = AdWorkerFactory.getRewardVideoAdWorker(context, rewardVideoPosID, AdType.AD_REWARDED_VIDEO);
            mRewardVideoAd.setListener(new MimoRewardVideoListener() {
                @Override
                public void onVideoStart() {

                    Log.d(TAG, "onVideoStart");
                }

                @Override
                public void onVideoPause() {

                    Log.d(TAG, "onVideoPause");
                }

                @Override
                public void onVideoComplete() {

                    Log.d(TAG, "onVideoComplete");
                }

                @Override
                public void onAdPresent() {

                    Log.d(TAG, "onVideoAdPresent");
                    listener.onShow();
                }

                @Override
                public void onAdClick() {

                    Log.d(TAG, "onVideoAdClick");
                    listener.onClicked();
                }

                @Override
                public void onAdDismissed() {

                    Log.d(TAG, "onVideoAdDismissed");
                    listener.onClosed();
                }

                @Override
                public void onAdFailed(String message) {

                    Log.d(TAG, "onVideoAdFailed. " + message);
                    listener.onFailed(57, "video ad failed. " + message);
                }

                @Override
                public void onAdLoaded(int i) {

                    Log.d(TAG, "onVideoAdLoaded. i:" + i);
                    listener.onLoaded();

                    try {

                        // Shows whatever worker the field holds when the load callback arrives.
                        if (mRewardVideoAd != null) {
                            mRewardVideoAd.show();
                        }

                    }catch (Exception e){

                        listener.onFailed(57, "video ad failed." + e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStimulateSuccess() {

                    Log.d(TAG, "onVideoAdStimulateSuccess");

                    listener.onReward(reward,num);

                }
            });

            mRewardVideoAd.load();

        }catch (Exception e){

            listener.onFailed(57, "fail to get reward video ad, " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Uses the same load flow as showRewardVideoAd but does not show on load. The listener instead
     * receives a RewardedVideoAd whose show() plays the video later.
     */
    public void loadRewardVideoAd(Activity context, final String reward, final int num, final IRewardedAdListener listener){

        try {

            if (mRewardVideoAd != null) {
                mRewardVideoAd.recycle();
                mRewardVideoAd = null;
            }

            Log.d(TAG, "reward video ad id:" + rewardVideoPosID);
            mRewardVideoAd = AdWorkerFactory.getRewardVideoAdWorker(context, rewardVideoPosID, AdType.AD_REWARDED_VIDEO);
            mRewardVideoAd.setListener(new MimoRewardVideoListener() {
                @Override
                public void onVideoStart() {

                    Log.d(TAG, "onVideoStart");
                }

                @Override
                public void onVideoPause() {

                    Log.d(TAG, "onVideoPause");
                }

                @Override
                public void onVideoComplete() {

                    Log.d(TAG, "onVideoComplete");
                }

                @Override
                public void onAdPresent() {

                    Log.d(TAG, "onVideoAdPresent");
                    listener.onShow();
                }

                @Override
                public void onAdClick() {

                    Log.d(TAG, "onVideoAdClick");
                    listener.onClicked();
                }

                @Override
                public void onAdDismissed() {

                    Log.d(TAG, "onVideoAdDismissed");
                    listener.onClosed();
                }

                @Override
                public void onAdFailed(String message) {

                    Log.d(TAG, "onVideoAdFailed. " + message);
                    listener.onFailed(57, "video ad failed. " + message);
                }

                @Override
                public void onAdLoaded(int i) {

                    Log.d(TAG, "onVideoAdLoaded. i:" + i);

                    listener.onLoaded(new RewardedVideoAd(){

                        @Override
                        public void show(Activity context) {

                            try {

                                if (mRewardVideoAd != null) {
                                    mRewardVideoAd.show();
                                }

                            }catch (Exception e){

                                listener.onFailed(57, "video ad failed." + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void onStimulateSuccess() {

                    Log.d(TAG, "onVideoAdStimulateSuccess");

                    listener.onReward(reward,num);

                }
            });

            mRewardVideoAd.load();

        }catch (Exception e){

            listener.onFailed(57, "fail to get reward video ad, " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 调用rewardvideo实现，出了奖励回调,其他的回调都映射过去
     * @param context
     * @param listener
     */
    public void showVideoAd(Activity context, final IAdListener listener){

        // showRewardVideoAd's listener never calls onSkip, so on this path the onSkip forward
        // below is never reached.
        IRewardVideoAdListener videoListener = new IRewardVideoAdListener() {
            @Override
            public void onReward(String item, int amount) {

                Log.d(TAG, "video ad ignore reward....");
            }

            @Override
            public void onFailed(int code, String message) {

                listener.onFailed(code, message);
            }

            @Override
            public void onLoaded() {

                listener.onLoaded();
            }

            @Override
            public void onShow() {

                listener.onShow();
            }

            @Override
            public void onClicked() {

                listener.onClicked();
            }

            @Override
            public void onClosed() {

                listener.onClosed();
            }

            public void onSkip() {

                listener.onSkip();
            }
        };
        // The placeholder "none" and 0 reach only onReward, which this adapter logs and drops.
        showRewardVideoAd(context, "none", 0, videoListener);

    }


    /**
     * The listener must be stored before startActivity, because SplashAdActivity reads it, along
     * with splashPosID, from this singleton in onCreate. The context is used only to launch the
     * activity.
     */
    public void showSplashAd(Activity context, IAdListener listener){

        splashListener = listener;
        Intent intent = new Intent(context, SplashAdActivity.class);
        context.startActivity(intent);
    }

}
