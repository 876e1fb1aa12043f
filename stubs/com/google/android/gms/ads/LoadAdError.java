/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which this build cannot use:
 * only the members the app calls; no ad ever loads, every load reports a failure to its listener.
 */
package com.google.android.gms.ads;

public final class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The failure every load reports in this stand-in. */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad to show (ads SDK stand-in).");
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
