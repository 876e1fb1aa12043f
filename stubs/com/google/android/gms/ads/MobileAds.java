/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which this build cannot use:
 * only the members the app calls; no ad ever loads, every load reports a failure to its listener.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    public static void initialize(Context context) {
        // Nothing to start: the stand-in has no ad network.
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
