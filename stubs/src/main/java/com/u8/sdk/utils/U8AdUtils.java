package com.u8.sdk.utils;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Stand-in for the host framework (com.u8.sdk), which no registry serves. */
public class U8AdUtils {

    /** Adds a full-width container to the activity's content, at the top or bottom as bannerPos (a Gravity) says. */
    public static ViewGroup generateBannerViewContainer(Activity context, int bannerPos) {
        FrameLayout container = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, bannerPos);
        ((ViewGroup) context.findViewById(android.R.id.content)).addView(container, params);
        return container;
    }
}
