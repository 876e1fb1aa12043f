/*
 * Loads banner, native and interstitial ads, each only when AppHelper reports a network and a
 * boolean preference flag is true, with the ad unit id read from preferences under a matching key.
 * Interstitial state lives in the companion, so every AdManager instance shares one loaded ad and
 * its loading and pending flags. For native ads, this instance is handed to
 * NativeAdLoadedListener, which writes the inflated view back into nativeAdView and places it in
 * nativeContainer. For the interstitial, preloadInterstitial must run before scheduleDelayedTask,
 * because it assigns the task that scheduleDelayedTask posts.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import app.util.AppHelper
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdView

class AdManager {
    /**
     * When false, NativeAdLoadedListener builds the ad view but hides the container instead of
     * attaching the view.
     */
    var attachNativeView = true
    /**
     * Set by NativeAdLoadedListener for each loaded native ad; reading it before the first load
     * throws.
     */
    lateinit var nativeAdView: NativeAdView
    /**
     * Set by loadNative; the listener dereferences it with !!, so it must be non-null when an ad
     * arrives.
     */
    var nativeContainer: RelativeLayout? = null
     private lateinit var delayedTask: Runnable
    companion object {
        var interstitialAd: InterstitialAd? = null
        /**
         * Set before each load, so loadInterstitial starts no second request while one is in
         * flight.
         */
        var interstitialLoading = false
        var interstitialPending = false

        /**
         * Shows an adaptive banner only when AppHelper.isNetworkAvailable passes and the remote flag isShowABanner is
         * true; otherwise collapses the container.
         */
        fun loadBanner(mContext: Activity, adContainer: RelativeLayout) {
            if (AppHelper.isNetworkAvailable(mContext) && AppHelper.getPrefs().getBoolean("isShowABanner", false)) {
                try {
                    val mAdView = AdView(mContext)
                    mAdView.adUnitId = AppHelper.getPrefs().getString("ABanner", "")!!
                    val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val display = wm.defaultDisplay
                    val outMetrics = DisplayMetrics()
                    display.getMetrics(outMetrics)
                    val widthPixels = outMetrics.widthPixels.toFloat()
                    val densityDpi = outMetrics.density
                    // Converts the screen width from pixels to dp, truncating: 1080 px at density
                    // 2.625 gives 411.43, so 411.
                    val adWidth = (widthPixels / densityDpi).toInt()
                    val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth)
                    mAdView.setAdSize(adSize)
                    val mAdRequest = AdRequest.Builder().build()
                    // The listener receives both the container and the view, and the view's
                    // AdListener callbacks go to it.
                    mAdView.adListener = BannerAdListener(adContainer, mAdView)
                    mAdView.loadAd(mAdRequest)
                    val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                    mAdView.layoutParams = params
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // With no network or with the flag off, the container is collapsed: hidden, made
                // transparent and emptied.
                adContainer.visibility = View.GONE
                adContainer.setBackgroundColor(0)
                adContainer.removeAllViews()
            }
        }

    }

    /** The companion's banner loader, for callers that hold an instance. */
    fun loadBanner(mContext: Activity, adContainer: RelativeLayout) = Companion.loadBanner(mContext, adContainer)

    /** The splash's interstitial: prepares the show task and runs it (it loads one when none is ready). */
    fun showAd(activity: Activity, mContext: Context) {
        // This must come first, because it assigns delayedTask, which the next call posts.
        preloadInterstitial(activity, mContext)
        scheduleDelayedTask()
    }

     fun preloadInterstitial(activity: Activity, mContext: Context) {
        try {
            delayedTask = ButtonClickListener(activity, this, mContext)
            // Clearing the loading flag lets the guard in loadInterstitial pass for the fresh
            // load.
            if (interstitialPending) {
                interstitialLoading = false
                interstitialPending = false
                loadInterstitial(activity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

     fun loadNative(mContext: Context, activity: Activity, layNativeView: RelativeLayout?) {
        nativeContainer = layNativeView
        if (AppHelper.isNetworkAvailable(activity) && AppHelper.getPrefs().getBoolean("isShowANative", false)) {
            try {
                val adUnitId = AppHelper.getPrefs().getString("ANative", "")!!
                val builder = AdLoader.Builder(mContext, adUnitId)
                builder.forNativeAd(NativeAdLoadedListener(this, activity.layoutInflater))
                val adLoader = builder.withAdListener(NativeAdListener(this)).build()
                adLoader.loadAd(AdRequest.Builder().build())


            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Collapses the container; a null layNativeView throws here, since it is dereferenced
            // with !!.
            nativeContainer!!.setBackgroundColor(0)
            nativeContainer!!.removeAllViews()
            nativeContainer!!.visibility = View.GONE
        }
    }

     fun scheduleDelayedTask() {
        try {
            val mainHandler = Handler(Looper.getMainLooper())
            // Posting with a 1 ms delay on the main looper runs the task after the current
            // main-thread message. If delayedTask was never assigned, the access throws and the
            // catch drops the exception, so nothing runs.
            mainHandler.postDelayed(delayedTask, 1)
        } catch (ignored: Exception) {
        }
    }

     fun loadInterstitial(mContext: Activity) {
        Log.d("onAdLoaded......", "Load.......init")
        if (AppHelper.isNetworkAvailable(mContext) && AppHelper.getPrefs().getBoolean("isShowAFull", false)) {
            try {
                // While the flag is true, every call does nothing until something clears it, such
                // as preloadInterstitial on a pending request.
                if (!interstitialLoading) {
                    interstitialLoading = true
                    val adRequest: AdRequest
                    adRequest = AdRequest.Builder().build()
                    val adUnitId = AppHelper.getPrefs().getString("AFull", "")!!
                    InterstitialAd.load(mContext, adUnitId, adRequest, InterstitialLoadCallback(mContext, this))

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
