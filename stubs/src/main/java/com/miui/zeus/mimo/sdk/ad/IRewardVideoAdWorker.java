package com.miui.zeus.mimo.sdk.ad;

import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;

/** Stand-in for the ad SDK, which no registry serves: no ad service, plain local ads, callbacks on the calling thread. */
public interface IRewardVideoAdWorker {
    void setListener(MimoRewardVideoListener listener) throws Exception;

    void load() throws Exception;

    void show() throws Exception;

    void recycle() throws Exception;
}
