/*
 * Tests MimoAd against the stub ad SDK under Robolectric. Each test calls start to set up params,
 * leaving one chosen key empty to drive a failure path. It then triggers an ad, finds the stub's
 * block at the end of the view tree, clicks it and its Close button, and compares the Recorder's
 * callbacks with the expected list in order. The Recorder is one list per test instance, so a test
 * that starts twice clears it in between.
 */
package com.u8.sdk.ad.mimo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.MimoSdk;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MimoAdTest {

    private Activity activity;
    private MimoAd mimoAd;
    /**
     * JUnit makes a fresh instance per test method, so calls start empty in every test.
     */
    private final Recorder recorder = new Recorder();

    /** The host's part: hands over the Application and SDK params, runs the proxy application, creates MimoAd. */
    private void start(String emptyKey) {
        Map<String, String> configs = new HashMap<>();
        for (String key : new String[]{"APP_ID", "APP_KEY", "APP_TOKEN", "SPLASH_POS_ID", "BANNER_POS_ID", "POPUP_POS_ID", "VIDEO_POS_ID"}) {
            // Each value is its key in lower case; for example, BANNER_POS_ID gives
            // "banner_pos_id", which the stub shows as "AD banner_pos_id". The emptyKey gets "" so
            // checks for an empty value fail; null leaves every key filled.
            configs.put("MIMO_AD_" + key, key.equals(emptyKey) ? "" : key.toLowerCase());
        }
        U8SDK.getInstance().init(RuntimeEnvironment.getApplication(), new SDKParams(configs));
        new MimoAdProxyApplication().onProxyCreate();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        mimoAd = new MimoAd(activity);
    }

    /**
     * Assumes the newest view is the last child, which holds because the stub appends its block
     * with addView.
     */
    private static View lastChild(View parent) {
        ViewGroup group = (ViewGroup) parent;
        return group.getChildAt(group.getChildCount() - 1);
    }

    private static String label(View ad) {
        // Child 0 is the stub's label TextView and child 1 its Close button, the order in which
        // Worker.show adds them.
        return ((TextView) ((ViewGroup) ad).getChildAt(0)).getText().toString();
    }

    /** Clicks the ad, then its Close button. */
    private static void clickAndClose(View ad) {
        // Clicking the block fires the stub's onAdClick; the Close button recycles the block and
        // then fires onAdDismissed.
        ad.performClick();
        ((ViewGroup) ad).getChildAt(1).performClick();
    }

    private void assertCalls(String... calls) {
        // Compares order and count exactly, so an extra or reordered callback fails the test.
        assertEquals(Arrays.asList(calls), recorder.calls);
    }

    @Test
    public void startUpParsesParamsAndInitsSdk() {
        start(null);
        assertTrue(ShadowLog.getLogsForTag("U8SDK").stream().anyMatch(l -> l.msg.equals("Sdk is init successfully")));
        assertFalse(MimoSdk.isStageOn());
        // Marks the shared application debuggable and starts again; stage mode is expected only
        // after this second start.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        start(null);
        assertTrue(MimoSdk.isStageOn());
    }

    @Test
    public void startUpWithEmptyAppIdFailsQuietly() {
        start("APP_ID");
        assertTrue(ShadowLog.getLogsForTag("U8SDK").stream().anyMatch(l -> l.msg.equals("Sdk is init failed")));
        mimoAd.showBannerAd(Gravity.TOP, recorder);
        // The stub factory throws when the SDK is not initialized, yet the listener sees
        // onFailed(57), so the failure reaches the caller as a callback rather than an exception.
        assertCalls("onFailed(57)");
    }

    @Test
    public void bannerShowsAtPositionClicksAndCloses() {
        start(null);
        mimoAd.showBannerAd(Gravity.BOTTOM, recorder);
        // The banner container is appended to the content view by U8AdUtils with the banner
        // position as its FrameLayout gravity.
        View container = lastChild(activity.findViewById(android.R.id.content));
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        View ad = lastChild(container);
        assertEquals("AD banner_pos_id", label(ad));
        clickAndClose(ad);
        assertCalls("onLoaded", "onShow", "onClicked", "onClosed");
        // Close removes only the ad block; the empty container stays in the content view.
        assertEquals(0, ((ViewGroup) container).getChildCount());
    }

    @Test
    public void newBannerRecyclesPrevious() {
        start(null);
        FrameLayout first = new FrameLayout(activity);
        mimoAd.showBannerAd(first, recorder);
        assertEquals(1, first.getChildCount());
        mimoAd.showBannerAd(new FrameLayout(activity), recorder);
        // Showing a second banner removes the first block from its container, so only one banner
        // lives at a time.
        assertEquals(0, first.getChildCount());
    }

    @Test
    public void bannerWithoutPosIdFails() {
        start("BANNER_POS_ID");
        mimoAd.showBannerAd(Gravity.TOP, recorder);
        assertCalls("onFailed(57)");
    }

    @Test
    public void popupShowsOverDecorViewAndDismissIsSkip() {
        start(null);
        mimoAd.showPopupAd(recorder);
        // The popup goes on the decor view, and its dismiss arrives as onSkip, not onClosed.
        View ad = lastChild(activity.getWindow().getDecorView());
        assertEquals("AD popup_pos_id", label(ad));
        clickAndClose(ad);
        assertCalls("onLoaded", "onShow", "onClicked", "onSkip");
    }

    @Test
    public void popupWithoutPosIdFails() {
        start("POPUP_POS_ID");
        mimoAd.showPopupAd(recorder);
        assertCalls("onFailed(57)");
    }

    private SplashAdActivity startSplash() {
        mimoAd.showSplashAd(recorder);
        // Robolectric records rather than starts the activity, so the intent is checked and built
        // by hand; the ad flow runs during setup.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
    }

    @Test
    public void splashShowsSwallowsBackAndFinishesOnDismiss() {
        start(null);
        SplashAdActivity splash = startSplash();
        View ad = lastChild(splash.findViewById(R.id.u8_ad_mimo_splash_ad_container));
        assertEquals("AD splash_pos_id", label(ad));
        // Back returns true (consumed) and leaves the splash open until the ad is dismissed.
        assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());
        clickAndClose(ad);
        assertCalls("onLoaded", "onShow", "onClicked", "onClosed");
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashFailureFinishes() {
        start("SPLASH_POS_ID");
        SplashAdActivity splash = startSplash();
        assertCalls("onFailed(57)");
        // The splash activity finishes on a failed load as well as on dismiss.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void rewardVideoPlaysAtOnceWithCallersReward() {
        start(null);
        mimoAd.showRewardVideoAd("coin", 10, recorder);
        View ad = lastChild(activity.getWindow().getDecorView());
        assertEquals("AD video_pos_id", label(ad));
        clickAndClose(ad);
        // The stub fires its reward callbacks inside show, so onReward comes before the click and
        // carries the caller's "coin" and 10.
        assertCalls("onLoaded", "onShow", "onReward(coin,10)", "onClicked", "onClosed");
    }

    @Test
    public void rewardVideoWithoutPosIdFails() {
        start("VIDEO_POS_ID");
        mimoAd.showRewardVideoAd("coin", 10, recorder);
        assertCalls("onFailed(57)");
    }

    @Test
    public void loadedRewardVideoPlaysOnShow() {
        start(null);
        mimoAd.loadRewardVideoAd("gem", 3, recorder);
        // Loading shows nothing and only hands over the ad, which the Recorder keeps for the later
        // show.
        assertCalls("onLoaded(ad)");
        recorder.rewardedAd.show(activity);
        clickAndClose(lastChild(activity.getWindow().getDecorView()));
        assertCalls("onLoaded(ad)", "onShow", "onReward(gem,3)", "onClicked", "onClosed");
    }

    @Test
    public void videoDropsRewardAndForwardsTheRest() {
        start(null);
        mimoAd.showVideoAd(recorder);
        clickAndClose(lastChild(activity.getWindow().getDecorView()));
        // showVideoAd takes a plain IAdListener, which has no onReward, so the stub's reward
        // callbacks leave no trace.
        assertCalls("onLoaded", "onShow", "onClicked", "onClosed");
        start("VIDEO_POS_ID");
        // The Recorder is shared across both starts, so the first run's calls are dropped before
        // the failure check.
        recorder.calls.clear();
        mimoAd.showVideoAd(recorder);
        assertCalls("onFailed(57)");
    }

    @Test
    public void onlyNativeMethodsAreUnsupportedInAnyCase() {
        start(null);
        assertFalse(mimoAd.isSupportMethod("loadnativead"));
        assertFalse(mimoAd.isSupportMethod("BINDADTOVIEW"));
        assertTrue(mimoAd.isSupportMethod("showBannerAd"));
        // A null name counts as supported.
        assertTrue(mimoAd.isSupportMethod(null));
        mimoAd.loadNativeAd(activity, null);
        assertFalse(mimoAd.bindAdToView(activity, null, null, null, null, recorder));
        assertCalls();
    }

    private static class Recorder implements IAdListener, IRewardVideoAdListener, IRewardedAdListener {

        final List<String> calls = new ArrayList<>();
        /**
         * Set by onLoaded(RewardedVideoAd) so a test can show the loaded ad later.
         */
        RewardedVideoAd rewardedAd;

        @Override
        public void onFailed(int code, String message) {
            calls.add("onFailed(" + code + ")");
        }

        @Override
        public void onLoaded() {
            calls.add("onLoaded");
        }

        @Override
        public void onLoaded(RewardedVideoAd ad) {
            rewardedAd = ad;
            calls.add("onLoaded(ad)");
        }

        @Override
        public void onShow() {
            calls.add("onShow");
        }

        @Override
        public void onClicked() {
            calls.add("onClicked");
        }

        @Override
        public void onClosed() {
            calls.add("onClosed");
        }

        @Override
        public void onSkip() {
            calls.add("onSkip");
        }

        @Override
        public void onReward(String item, int amount) {
            calls.add("onReward(" + item + "," + amount + ")");
        }
    }
}
