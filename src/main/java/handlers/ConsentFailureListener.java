package handlers;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * The consent update's failure listener: the app goes on without a consent form, so the failure
 * is only logged.
 */
public final class ConsentFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public static final ConsentFailureListener instance = new ConsentFailureListener();

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        Log.w("ConsentFailureListener", "Consent information update failed: " + error.getMessage());
    }
}
