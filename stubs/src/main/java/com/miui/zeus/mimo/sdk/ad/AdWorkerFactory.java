package com.miui.zeus.mimo.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

/** Stand-in for the ad SDK, which no registry serves: no ad service, plain local ads, callbacks on the calling thread. */
public class AdWorkerFactory {

    /**
     * The AdType argument is ignored here, so every type gets the same local block, unlike the
     * real SDK, where the type selects the kind of ad.
     */
    public static IAdWorker getAdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType type) {
        checkInit();
        return new Worker(context, container, listener, null);
    }

    public static IRewardVideoAdWorker getRewardVideoAdWorker(Context context, String posId, AdType type) {
        checkInit();
        return new Worker(context, (ViewGroup) ((Activity) context).getWindow().getDecorView(), null, posId);
    }

    private static void checkInit() {
        if (!MimoSdk.isInitialized()) {
            throw new IllegalStateException("mimo sdk is not initialized");
        }
    }

    /** One ad: loading needs a position id; showing adds a solid block with "AD", the id and a Close button. */
    private static class Worker implements IAdWorker, IRewardVideoAdWorker {

        private final Context context;
        private final ViewGroup container;
        private MimoAdListener listener;
        private String posId;
        private boolean ready;
        private View adView;

        Worker(Context context, ViewGroup container, MimoAdListener listener, String posId) {
            this.context = context;
            this.container = container;
            this.listener = listener;
            this.posId = posId;
        }

        @Override
        public void setListener(MimoRewardVideoListener listener) {
            this.listener = listener;
        }

        @Override
        public void load(String posId) {
            this.posId = posId;
            load();
        }

        @Override
        public void load() {
            ready = !TextUtils.isEmpty(posId);
            if (ready) {
                listener.onAdLoaded(1);
            } else {
                listener.onAdFailed("no position id");
            }
        }

        @Override
        public void loadAndShow(String posId) {
            load(posId);
            if (ready) {
                show();
            }
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void show() {
            if (!ready) {
                throw new IllegalStateException("ad is not loaded");
            }
            recycle();
            LinearLayout ad = new LinearLayout(context);
            ad.setGravity(Gravity.CENTER);
            ad.setBackgroundColor(Color.rgb(255, 193, 7));
            TextView label = new TextView(context);
            label.setText("AD " + posId);
            label.setTextColor(Color.BLACK);
            ad.addView(label);
            Button close = new Button(context);
            close.setText("Close");
            close.setOnClickListener(v -> {
                recycle();
                listener.onAdDismissed();
            });
            ad.addView(close);
            ad.setOnClickListener(v -> listener.onAdClick());
            container.addView(ad);
            adView = ad;
            listener.onAdPresent();
            // Reward-video listeners get start, complete and reward callbacks at once inside show,
            // with no video played, unlike the real SDK, which reports them as a video plays.
            if (listener instanceof MimoRewardVideoListener) {
                MimoRewardVideoListener video = (MimoRewardVideoListener) listener;
                video.onVideoStart();
                video.onVideoComplete();
                video.onStimulateSuccess();
            }
        }

        @Override
        public void recycle() {
            if (adView != null) {
                container.removeView(adView);
                adView = null;
            }
        }
    }
}
