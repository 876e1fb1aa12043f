/*
 * Turns a loaded native ad into a NativeAdView and shows it in the owning AdManager's container.
 * Because SMALL_NATIVE_AD is a constant false, each ad inflates the large layout. The listener
 * registers the asset views by id, fills them from the ad, and hides any view whose asset is null.
 * The finished view is stored in owner.nativeAdView. It then replaces the container's contents,
 * or, when owner.attachNativeView is false, the container is hidden instead.
 */
package app.ads

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.finance.emi.loan.loanemicalculator.emicalculator.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

 class NativeAdLoadedListener(
    private val owner: AdManager,
    private val layoutInflater: LayoutInflater
) : NativeAd.OnNativeAdLoadedListener {
    private val SMALL_NATIVE_AD = false

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val layout: Int
        if (SMALL_NATIVE_AD) {
            layout = R.layout.my_native_ad_small
        } else {
            layout = R.layout.my_native_ad
        }
        // Inflated with no parent; the layout's root must be a NativeAdView, or the cast throws.
        val binding = layoutInflater.inflate(layout, null) as NativeAdView
        // Stored before filling, so owner.nativeAdView is the same object that is added to the
        // container at the end.
        owner.nativeAdView = binding
        if (!SMALL_NATIVE_AD) {
            binding.mediaView = binding.findViewById<MediaView>(R.id.mediaAd)
        }
        binding.headlineView = binding.findViewById(R.id.adTitle)
        binding.bodyView = binding.findViewById(R.id.adBody)
        binding.callToActionView = binding.findViewById(R.id.adCtaButton)
        binding.iconView = binding.findViewById(R.id.adAppIcon)
        binding.priceView = binding.findViewById(R.id.adPrice)
        binding.starRatingView = binding.findViewById(R.id.adStars)
        binding.storeView = binding.findViewById(R.id.adStore)
        binding.advertiserView = binding.findViewById(R.id.adAdvertiser)
        (binding.headlineView as TextView).text = nativeAd.headline
        // Optional assets follow the same rule: a null value hides the view, and a present value
        // fills and shows it.
        if (nativeAd.body == null) {
            binding.bodyView.visibility = View.GONE
        } else {
            binding.bodyView.visibility = View.VISIBLE
            (binding.bodyView as TextView).text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            binding.callToActionView.visibility = View.GONE
        } else {
            binding.callToActionView.visibility = View.VISIBLE
            (binding.callToActionView as Button).text = nativeAd.callToAction
        }
        if (nativeAd.icon == null) {
            binding.iconView.visibility = View.GONE
        } else {
            (binding.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
            binding.iconView.visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            binding.priceView.visibility = View.GONE
        } else {
            binding.priceView.visibility = View.GONE
            (binding.priceView as TextView).text = nativeAd.price
        }
        if (nativeAd.store == null) {
            binding.storeView.visibility = View.GONE
        } else {
            binding.storeView.visibility = View.GONE
            (binding.storeView as TextView).text = nativeAd.store
        }
        if (nativeAd.starRating != null) {
            (binding.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
        }
        binding.starRatingView.visibility = View.GONE
        if (nativeAd.advertiser == null) {
            binding.advertiserView.visibility = View.GONE
        } else {
            (binding.advertiserView as TextView).text = nativeAd.advertiser
            binding.advertiserView.visibility = View.VISIBLE
        }
        // Attached only after every asset view is registered and filled.
        binding.nativeAd = nativeAd
        // mediaContent is dereferenced with !!, so an ad without media content throws here, before
        // the container is touched.
        val videoController = nativeAd.mediaContent!!.videoController
        // Clearing first keeps at most one ad view in the container when ads load repeatedly.
        owner.nativeContainer!!.removeAllViews()
        if (owner.attachNativeView) {
            owner.nativeContainer!!.addView(owner.nativeAdView)
        } else {
            owner.nativeContainer!!.setBackgroundColor(0)
            owner.nativeContainer!!.removeAllViews()
            owner.nativeContainer!!.visibility = View.GONE
        }
    }
}
