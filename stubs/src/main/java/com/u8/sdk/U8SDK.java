package com.u8.sdk;

import android.app.Application;

/** Stand-in for the host framework (com.u8.sdk), which no registry serves. */
public class U8SDK {

    private static final U8SDK instance = new U8SDK();

    private Application application;
    private SDKParams sdkParams;

    public static U8SDK getInstance() {
        return instance;
    }

    /** The host's part: hands over the game's Application and its SDK params. */
    public void init(Application application, SDKParams sdkParams) {
        this.application = application;
        this.sdkParams = sdkParams;
    }

    public Application getApplication() {
        return application;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }
}
