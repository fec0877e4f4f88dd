/*
 * Hooks the Mimo ad SDK into the U8 application lifecycle. Only creation does work: it initialises
 * MimoAdSDK from the U8 SDK params, and every other hook is empty.
 */
package com.u8.sdk.ad.mimo;

import android.content.Context;
import android.content.res.Configuration;

import com.u8.sdk.IApplicationListener;
import com.u8.sdk.U8SDK;

public class MimoAdProxyApplication implements IApplicationListener {
    @Override
    public void onProxyCreate() {
        MimoAdSDK.getInstance().initSDK(U8SDK.getInstance().getSDKParams());
    }

    @Override
    public void onProxyAttachBaseContext(Context base) {

    }

    @Override
    public void onProxyTerminate() {

    }

    @Override
    public void onProxyConfigurationChanged(Configuration config) {

    }
}
