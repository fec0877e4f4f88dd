package com.u8.sdk.utils;

import android.content.Context;

/** Stand-in for the host framework (com.u8.sdk), which no registry serves. */
public class ResourceHelper {

    /** Looks up a resource given as "R.<type>.<name>" in the app's package. */
    public static int getIdentifier(Context context, String name) {
        String[] parts = name.split("\\.");
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}
