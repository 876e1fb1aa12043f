package app.ads

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Collapses the owner's native-ad container when no native ad loads (a loaded one is placed by
 * NativeAdLoadedListener).
 */
class NativeAdListener(private val owner: AdManager) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        // Skipped when the owner holds no container; otherwise the emptied container is made
        // transparent and hidden.
        owner.nativeContainer?.let {
            it.removeAllViews()
            it.setBackgroundColor(0)
            it.visibility = View.GONE
        }
    }
}
