/*
 * Stand-in for the User Messaging Platform consent SDK (com.google.android.ump), which no registry here
 * serves: only the members the app calls. It answers as for a user who gave no consent: the update
 * succeeds, no form can be shown, and ads may not be requested.
 */
package com.google.android.ump;

public final class ConsentRequestParameters {
    /**
     * Never read, unlike the SDK, which sends it.
     */
    private final boolean tagForUnderAgeOfConsent;

    private ConsentRequestParameters(boolean tagForUnderAgeOfConsent) {
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }

    public static final class Builder {
        private boolean tagForUnderAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            tagForUnderAgeOfConsent = tag;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(tagForUnderAgeOfConsent);
        }
    }
}
