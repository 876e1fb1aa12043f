package app.ads

import android.view.View
import android.widget.RelativeLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * Places a loaded banner into its container; when no banner loads, the container is collapsed.
 */
class BannerAdListener(private val container: RelativeLayout, private val adView: AdView) : AdListener() {
    override fun onAdLoaded() {
        // Clearing first keeps banners from stacking and detaches adView if it is already here,
        // since addView throws for a view that still has a parent.
        container.removeAllViews()
        container.addView(adView)
        container.visibility = View.VISIBLE
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        container.removeAllViews()
        container.visibility = View.GONE
    }
}
