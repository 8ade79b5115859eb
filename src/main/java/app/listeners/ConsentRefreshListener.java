/*
 * When the consent form is dismissed, calls a() on MainActivity's consentInformation field; the
 * FormError argument is never examined.
 */
package app.listeners;

import brightest.flashlight.activity.MainActivity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentRefreshListener implements ConsentForm.OnConsentFormDismissedListener {
    public final MainActivity activity;

    public ConsentRefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        activity.consentInformation.a();
    }
}
