package app.emi.listeners;

import android.util.Log;

import U1.b_2;
import U1.i_2;

import com.finance.emi.loan.loanemicalculator.emicalculator.activity.EMIHomeActivity;
import com.google.android.gms.internal.consent_sdk.zzj;

import java.util.Arrays;

import n2.A_2;

/**
 * Runs once a consent update finishes. Any error is only logged, and ads are set up whenever
 * consent now allows requests, even after an error.
 */
public final class ConsentUpdateListener implements b_2 {
    public final EMIHomeActivity activity;

    public ConsentUpdateListener(EMIHomeActivity eMIHomeActivity) {
        this.activity = eMIHomeActivity;
    }

    @Override
    public final void a(i_2 error) {
        EMIHomeActivity eMIHomeActivity = this.activity;
        A_2.k(eMIHomeActivity, "this$0");
        if (error != null) {
            Log.w("Consent", String.format("%s: %s", Arrays.copyOf(new Object[]{Integer.valueOf(error.a), error.b}, 2)));
        }
        zzj consentInformation = eMIHomeActivity.consentInformation;
        // Hitting this means consentInformation was read before it was assigned, and the call
        // throws.
        if (consentInformation == null) {
            A_2.F("consentInformation");
            throw null;
        } else if (consentInformation.canRequestAds()) {
            eMIHomeActivity.initMobileAds();
        }
    }
}
