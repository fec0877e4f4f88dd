package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

/** Stand-in for the ad SDK, which no registry serves: no ad service, plain local ads, callbacks on the calling thread. */
public class MimoSdk {

    private static boolean debug;
    private static boolean stage;
    private static boolean initialized;

    public static void setDebugOn() {
        debug = true;
    }

    public static void setStageOn() {
        stage = true;
    }

    public static void init(Context context, String appId, String appKey, String appToken, IMimoSdkListener listener) {
        initialized = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appToken);
        if (initialized) {
            listener.onSdkInitSuccess();
        } else {
            listener.onSdkInitFailed();
        }
    }

    public static boolean isStageOn() {
        return stage;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
