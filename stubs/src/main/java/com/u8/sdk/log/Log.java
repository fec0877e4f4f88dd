package com.u8.sdk.log;

/** Stand-in for the host framework (com.u8.sdk), which no registry serves. */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
