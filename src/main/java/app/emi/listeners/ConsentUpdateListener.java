/*
 * Runs when a consent form is dismissed. It logs any form error as its code and message. It then
 * starts mobile ads through the home activity only if that activity's consentInformation reports
 * that ads can be requested. That field must be initialized before this callback runs.
 */
package app.emi.listeners;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIHomeActivity;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
public final class ConsentUpdateListener implements ConsentForm.OnConsentFormDismissedListener {
    public final EMIHomeActivity activity;

    public ConsentUpdateListener(EMIHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        if (error != null) {
            Log.w("Consent", String.format("%s: %s", Arrays.copyOf(new Object[]{Integer.valueOf(error.getErrorCode()), error.getMessage()}, 2)));
        }
        ConsentInformation consentInformation = activity.consentInformation;
        if (consentInformation == null) {
            // A null consentInformation means the property was read before it was set. The Kotlin
            // intrinsic always throws here, so the throw below is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        } else if (consentInformation.canRequestAds()) {
            activity.initMobileAds();
        }
    }
}
