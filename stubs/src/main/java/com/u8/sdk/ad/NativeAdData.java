package com.u8.sdk.ad;

/** Stand-in for the host framework (com.u8.sdk), which no registry serves. */
public class NativeAdData {
}
