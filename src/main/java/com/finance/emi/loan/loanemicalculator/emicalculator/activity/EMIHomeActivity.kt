/*
 * Home screen that wires a grid of menu tiles, runs the user-consent flow before starting the
 * Mobile Ads SDK, and shows or hides a banner based on a stored preference. Each tile gets its own
 * HomeMenuClickListener with an index, and the listener decides what to open. The exit dialog,
 * with a native ad view inside it, is prepared once in onCreate; back press only shows it.
 * openActivity is the shared launch path: it passes a "Position" string extra, starts the screen
 * and then hands the click to AppHelper's ad counter. `ad` must exist before setupAdsAndExitDialog
 * runs, so onCreate creates it first.
 */
package com.finance.emi.loan.loanemicalculator.emicalculator.activity

import dialog.DialogBuilder
import dialog.DialogButtonColorTypes
import dialog.DialogTypes
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.util.AppHelper
import com.finance.emi.loan.loanemicalculator.emicalculator.R
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import androidx.appcompat.app.AppCompatActivity
import app.emi.listeners.HomeDialogClickListener
import app.emi.listeners.HomeMenuClickListener
import app.ads.AdManager
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class EMIHomeActivity : AppCompatActivity() {

    /**
     * Only btnEmi is nullable, and it is force-unwrapped when its listener is attached, so a
     * layout without btn_emi fails at that point.
     */
    private var btnEmi: LinearLayout? = null
    private lateinit var btnCompareLoan: LinearLayout
    private lateinit var btnPrePayment: LinearLayout
    private lateinit var btnProfile: LinearLayout
    private lateinit var btnCheckEligibility: LinearLayout
    private lateinit var btnFaq: LinearLayout
    private lateinit var btnEmiPerLac: LinearLayout
    private lateinit var btnDocument: LinearLayout
    private lateinit var btnAdvanceEmi: LinearLayout
    private lateinit var btnBtTopUp: LinearLayout
    private lateinit var btnMoratoriumCalc: LinearLayout
    private lateinit var btnCompoundInterest: LinearLayout

    /**
     * Assigned in onCreate before the consent request is sent; the success callback reads it, so
     * it must be set first.
     */
    lateinit var consentInformation: ConsentInformation

    /**
     * initMobileAds can be called twice in one launch: by the direct check in onCreate and by the
     * consent callback. This flag lets only the first call initialize the SDK.
     */
    private val adRequested = AtomicBoolean(false)
    private lateinit var ad: AdManager

    /**
     * Holds the builder, not a built dialog. It stays null if building threw, and then back press
     * does nothing.
     */
    private var exitDialog: DialogBuilder? = null

    // Back press only opens the exit dialog; the dialog's buttons decide whether to leave
    override fun onBackPressed() {
        if (exitDialog != null)
            exitDialog!!.build().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Created before setupAdsAndExitDialog, which uses it to load the native ad.
        ad = AdManager()

        setupAdsAndExitDialog()

        btnEmi = findViewById(R.id.btn_emi)
        btnCompareLoan = findViewById(R.id.btn_compare_loan)
        btnProfile = findViewById(R.id.btn_profile)
        btnPrePayment = findViewById(R.id.btn_pre_payment)
        btnCheckEligibility = findViewById(R.id.btn_check_eligibility)
        btnFaq = findViewById(R.id.btn_faq)
        btnDocument = findViewById(R.id.btn_document)
        btnBtTopUp = findViewById(R.id.btn_bt_top_up)
        btnEmiPerLac = findViewById(R.id.btn_emi_per_lac)
        btnAdvanceEmi = findViewById(R.id.btn_advance_emi)
        btnMoratoriumCalc = findViewById(R.id.btn_moratorium_calculator)
        btnCompoundInterest = findViewById(R.id.btn_compound_interest)

        val consentRequestParameters = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)

        // Runs asynchronously. On success the form is shown only if it is required, and ads start
        // only when there is no form error and canRequestAds is true. A failed update is ignored,
        // which leaves the check below as the only path.
        consentInformation.requestConsentInfoUpdate(
            this, consentRequestParameters,
            ConsentInformation.OnConsentInfoUpdateSuccessListener {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    this
                ) { loadAndShowError ->
                    if (loadAndShowError == null && consentInformation.canRequestAds()) {
                        initMobileAds()
                    }
                }
            },
            ConsentInformation.OnConsentInfoUpdateFailureListener {
            })

        // Covers consent already given in an earlier session, so ads start without waiting for the
        // update. The flag in initMobileAds stops a second start if the callback also succeeds.
        if (consentInformation.canRequestAds()) {
            initMobileAds()
        }
        val bannerAdLayout = findViewById<RelativeLayout>(R.id.adView)!!
        try {
            // With the default "none", the banner is hidden unless the preference is exactly
            // "admob".
            val banner = AppHelper.getPrefs().getString("AllBanner", "none")
            when (banner) {
                "admob" -> {
                    bannerAdLayout.let { ad.loadBanner(this, it) }
                }

                else -> {
                    bannerAdLayout.setBackgroundColor(0)
                    bannerAdLayout.removeAllViews()
                    bannerAdLayout.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val anim = AlphaAnimation(1.0f, 0.0f)
        anim.duration = 1000
        anim.interpolator = LinearInterpolator()
        anim.repeatCount = Animation.INFINITE
        anim.repeatMode = Animation.REVERSE

        // Indices do not follow layout order: the balance-transfer tile gets 1, the moratorium
        // tile 2 and the privacy icon 3.
        btnEmi!!.setOnClickListener(HomeMenuClickListener(this, 0))
        btnCompareLoan.setOnClickListener(HomeMenuClickListener(this, 4))
        btnPrePayment.setOnClickListener(HomeMenuClickListener(this, 5))
        btnProfile.setOnClickListener(HomeMenuClickListener(this, 6))
        btnCheckEligibility.setOnClickListener(HomeMenuClickListener(this, 7))
        btnFaq.setOnClickListener(HomeMenuClickListener(this, 8))
        btnEmiPerLac.setOnClickListener(HomeMenuClickListener(this, 9))
        btnDocument.setOnClickListener(HomeMenuClickListener(this, 10))
        btnCompoundInterest.setOnClickListener(HomeMenuClickListener(this, 11))
        btnAdvanceEmi.setOnClickListener(HomeMenuClickListener(this, 12))
        btnBtTopUp.setOnClickListener(HomeMenuClickListener(this, 1))
        btnMoratoriumCalc.setOnClickListener(HomeMenuClickListener(this, 2))
        findViewById<View>(R.id.iv_privacy).setOnClickListener(HomeMenuClickListener(this, 3))
    }

    fun setupAdsAndExitDialog() {
        // Inflated without a parent. This view becomes the dialog's custom view, so the native ad
        // loads into the dialog before it is ever shown.
        val nativeAdView = View.inflate(applicationContext, R.layout.layout_alert, null)
        val adLayoutView = nativeAdView.findViewById<RelativeLayout>(R.id.adView)

        try {
            // Here the default is "admob", so the native ad loads unless the preference holds
            // another value. ignoreCase is false, so the match is case-sensitive.
            val native = AppHelper.getPrefs().getString("AllNative", "admob")
            if (native.equals("admob", false)) {
                ad.loadNative(this, this, adLayoutView)
            } else {
                adLayoutView.visibility = View.GONE
                adLayoutView.setBackgroundColor(0)
                adLayoutView.removeAllViews()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val dialogBuilder = DialogBuilder(this)
            dialogBuilder.setCustomView(nativeAdView)
                .setDialogTypes(DialogTypes.Custom)
                .setBackgroundColor(Color.WHITE)
                .setCancelable(false)
                .setTitle("Exit Dialog")
                .setMessage("Are You Want to Exit?")
                .addButton(
                    resources.getString(R.string.menu_term_condition),
                    resources.getColor(R.color.Blue),
                    DialogButtonColorTypes.Normal,
                    HomeDialogClickListener(this, 0)
                )
                .addButton(
                    resources.getString(R.string.button_rate), resources.getColor(R.color.stars),
                    DialogButtonColorTypes.Negative, HomeDialogClickListener(this, 1)
                )
                .addButton(
                    resources.getString(R.string.no_thanks),
                    resources.getColor(R.color.ThanksBlue),
                    DialogButtonColorTypes.Negative, HomeDialogClickListener(this, 2)
                )
            // The builder is stored, and onBackPressed calls build() on it again each time.
            exitDialog = dialogBuilder
            // Building once inside the try means a builder that throws is caught now and
            // exitDialog is reset to null. Without it, the failure would happen later, on back
            // press.
            dialogBuilder.build()
        } catch (e: Exception) {
            exitDialog = null
        }
    }

    fun initMobileAds() {
        // getAndSet returns the old value. The first call sees false and continues; every later
        // call sees true and returns.
        if (adRequested.getAndSet(true)) {
            return
        }

        // The list is empty, so no device is registered as a test device. Ad content is capped at
        // the PG rating.
        val testDeviceIds: MutableList<String> = ArrayList()
        val configuration: RequestConfiguration =
            RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_PG).build()
        MobileAds.setRequestConfiguration(configuration)
        MobileAds.initialize(this)
    }

    /**
     * EMI_MainActivity reads the position as a 1-based tab number. The ad click counter runs after
     * startActivity on every launch through this path.
     */
    fun openActivity(activityClass: Class<*>, position: String) {
        val intent = Intent(this, activityClass)
        intent.putExtra("Position", position)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        AppHelper.countClickAndShowAd(this, ad)
    }

    /**
     * Calls the superclass back handling directly, which skips the override above that only shows
     * the dialog, then finishes.
     */
    fun finishWithBack() {
        super.onBackPressed()
        finish()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
