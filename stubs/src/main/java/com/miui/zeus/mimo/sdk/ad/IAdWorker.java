package com.miui.zeus.mimo.sdk.ad;

/** Stand-in for the ad SDK, which no registry serves: no ad service, plain local ads, callbacks on the calling thread. */
public interface IAdWorker {
    void load(String posId) throws Exception;

    void loadAndShow(String posId) throws Exception;

    boolean isReady() throws Exception;

    void show() throws Exception;

    void recycle() throws Exception;
}
