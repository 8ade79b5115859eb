// Stand-in for the consent SDK (no consent server, no network): only the members the app calls.
package com.google.android.ump;

import android.app.Activity;

/** Implemented by consent.ConsentManager. */
public interface ConsentInformation {
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    /** Asks for the consent information; the answer reaches one of the listeners on the main looper. */
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener successListener,
            OnConsentInfoUpdateFailureListener failureListener);

    /** The app reports that the consent form was completed. */
    void a();
}
