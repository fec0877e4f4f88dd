package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;

/** Stand-in for the host framework (com.u8.sdk), which no registry serves. */
public interface IApplicationListener {
    void onProxyCreate();

    void onProxyAttachBaseContext(Context base);

    void onProxyTerminate();

    void onProxyConfigurationChanged(Configuration config);
}
