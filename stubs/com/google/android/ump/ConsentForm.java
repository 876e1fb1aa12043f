/*
 * Stand-in for the User Messaging Platform consent SDK (com.google.android.ump), which no registry here
 * serves: only the members the app calls. It answers as for a user who gave no consent: the update
 * succeeds, no form can be shown, and ads may not be requested.
 */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
