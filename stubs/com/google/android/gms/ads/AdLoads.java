/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which this build cannot use:
 * only the members the app calls; no ad ever loads, every load reports a failure to its listener.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Delivers the outcome of a load on the main thread, later, as the real SDK does. */
public final class AdLoads {
    private AdLoads() {
    }

    public static void failLater(AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
