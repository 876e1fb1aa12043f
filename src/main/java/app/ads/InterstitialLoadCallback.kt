package app.ads

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Keeps a loaded interstitial in AdManager's shared slot and ends the load in progress either way.
 */
class InterstitialLoadCallback(private val activity: Activity, private val owner: AdManager) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        AdManager.interstitialAd = ad
        // The loading flag is cleared on success and on failure alike, so it never stays set after
        // a finished request.
        AdManager.interstitialLoading = false
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // A failed load also leaves the shared slot empty.
        AdManager.interstitialAd = null
        AdManager.interstitialLoading = false
    }
}
