/*
 * Stand-in for the User Messaging Platform consent SDK (com.google.android.ump), which no registry here
 * serves: only the members the app calls. It answers as for a user who gave no consent: the update
 * succeeds, no form can be shown, and ads may not be requested.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    /** No consent was ever given, so ads may not be requested. */
    private static final ConsentInformation NO_CONSENT = new ConsentInformation() {
        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            // Answers at once, inside the call; the SDK answers later.
            onSuccess.onConsentInfoUpdateSuccess();
        }

        @Override
        public boolean canRequestAds() {
            return false;
        }
    };

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return NO_CONSENT;
    }

    /** No form can be shown: the flow ends at once, without an error and without consent. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
