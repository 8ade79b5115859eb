/*
 * Shared, stateless consent-form dismiss callback that ignores the FormError, for callers that
 * need nothing done after the form closes.
 */
package app.listeners;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class SettingsNoOpConsentListener implements ConsentForm.OnConsentFormDismissedListener {
    public static final SettingsNoOpConsentListener INSTANCE = new SettingsNoOpConsentListener();

    @Override
    public void onConsentFormDismissed(FormError formError) {
        // Nothing to do
    }
}
