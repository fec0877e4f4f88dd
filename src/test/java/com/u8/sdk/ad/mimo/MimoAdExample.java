/*
 * Drives one MimoAd through every ad call under Robolectric and prints what comes back. It fills
 * U8SDK with MIMO_AD_ params and runs the proxy application's start-up. It then builds an Activity
 * and calls each IAd method in turn. Every call gets its own Printer, which tags each callback
 * with the job's name on stdout.
 */
package com.u8.sdk.ad.mimo;

import android.app.Activity;
import android.view.Gravity;

import com.u8.sdk.SDKParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.ad.IAdListener;
import com.u8.sdk.ad.IRewardVideoAdListener;
import com.u8.sdk.ad.IRewardedAdListener;
import com.u8.sdk.ad.RewardedVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays the host framework's part once and calls every job, printing each callback.
 * Run with: mvn -B test -Dtest=MimoAdExample
 */
@RunWith(RobolectricTestRunner.class)
public class MimoAdExample {

    @Test
    public void run() {
        // Sends android.util.Log output, including the U8SDK init message, to the console so it
        // interleaves with the printed callbacks.
        ShadowLog.stream = System.out;
        Map<String, String> configs = new HashMap<>();
        configs.put("MIMO_AD_APP_ID", "2882303761517");
        configs.put("MIMO_AD_APP_KEY", "fake_app_key");
        configs.put("MIMO_AD_APP_TOKEN", "fake_app_token");
        configs.put("MIMO_AD_SPLASH_POS_ID", "splash-001");
        configs.put("MIMO_AD_BANNER_POS_ID", "banner-001");
        configs.put("MIMO_AD_POPUP_POS_ID", "popup-001");
        configs.put("MIMO_AD_VIDEO_POS_ID", "video-001");
        // MimoAdTest shows the proxy's start-up depends on these params (an empty app id makes it
        // log a failed init), so init must run before onProxyCreate.
        U8SDK.getInstance().init(RuntimeEnvironment.getApplication(), new SDKParams(configs));
        new MimoAdProxyApplication().onProxyCreate();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MimoAd mimoAd = new MimoAd(activity);

        // Per MimoAdTest, the two native-ad names print false whatever their case, and every other
        // name prints true.
        for (String method : new String[]{"showBannerAd", "loadNativeAd", "BINDADTOVIEW"}) {
            System.out.println("isSupportMethod(" + method + "): " + mimoAd.isSupportMethod(method));
        }
        // The native calls report nothing: loadNativeAd gets no listener here, and bindAdToView
        // returns false.
        mimoAd.loadNativeAd(activity, null);
        System.out.println("bindAdToView: " + mimoAd.bindAdToView(activity, null, null, null, null, null));
        mimoAd.showBannerAd(Gravity.BOTTOM, new Printer("banner", activity));
        mimoAd.showPopupAd(new Printer("popup", activity));
        mimoAd.showSplashAd(new Printer("splash", activity));
        // Robolectric only records the splash Intent instead of launching it, so the recorded
        // intent is built into a SplashAdActivity here; only then does the splash ad load and call
        // its Printer.
        Robolectric.buildActivity(SplashAdActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        mimoAd.showRewardVideoAd("coin", 10, new Printer("reward video", activity));
        // Loading alone shows nothing; this Printer's onLoaded(RewardedVideoAd) shows the ad
        // straight away on the same activity.
        mimoAd.loadRewardVideoAd("coin", 10, new Printer("loaded reward video", activity));
        mimoAd.showVideoAd(new Printer("video", activity));
    }

    /** Prints each callback with the job's name; a loaded reward video is shown at once. */
    private static class Printer implements IAdListener, IRewardVideoAdListener, IRewardedAdListener {

        private final String job;
        private final Activity activity;

        Printer(String job, Activity activity) {
            this.job = job;
            this.activity = activity;
        }

        private void print(String callback) {
            System.out.println(job + ": " + callback);
        }

        @Override
        public void onFailed(int code, String message) {
            print("onFailed(" + code + ", " + message + ")");
        }

        @Override
        public void onLoaded() {
            print("onLoaded");
        }

        @Override
        public void onLoaded(RewardedVideoAd ad) {
            print("onLoaded(RewardedVideoAd)");
            // Shows at load time, so a loaded reward video plays (and rewards) without a separate
            // show call from run.
            ad.show(activity);
        }

        @Override
        public void onShow() {
            print("onShow");
        }

        @Override
        public void onClicked() {
            print("onClicked");
        }

        @Override
        public void onClosed() {
            print("onClosed");
        }

        @Override
        public void onSkip() {
            print("onSkip");
        }

        @Override
        public void onReward(String item, int amount) {
            print("onReward(" + item + ", " + amount + ")");
        }
    }
}
