/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which this build cannot use:
 * only the members the app calls; no ad ever loads, every load reports a failure to its listener.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
