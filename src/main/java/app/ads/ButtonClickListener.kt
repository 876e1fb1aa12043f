package app.ads

import android.app.Activity
import android.content.Context

/**
 * The delayed task AdManager posts to show an interstitial: a loaded one is shown once and the next
 * is requested; without one, a load is requested for the next time.
 */
class ButtonClickListener(private val activity: Activity, private val owner: AdManager, private val context: Context) : Runnable {
    override fun run() {
        val ad = AdManager.interstitialAd
        if (ad != null) {
            // The slot is emptied before show, so the same interstitial is never shown twice.
            AdManager.interstitialAd = null
            ad.show(activity)
        } else {
            AdManager.interstitialPending = true
        }
        // Runs in both branches, so every run asks for the next interstitial.
        owner.loadInterstitial(activity)
    }
}
