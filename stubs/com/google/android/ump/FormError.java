// Stand-in for the consent SDK (no consent server, no network): only the members the app calls.
package com.google.android.ump;

/** Why an update failed, as handed to the failure listener. */
public final class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
