/*
 * Stand-in for the User Messaging Platform consent SDK (com.google.android.ump), which no registry here
 * serves: only the members the app calls. It answers as for a user who gave no consent: the update
 * succeeds, no form can be shown, and ads may not be requested.
 */
package com.google.android.ump;

public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
