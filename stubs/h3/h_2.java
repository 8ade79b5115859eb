// Stand-in for the consent SDK (no consent server, no network): only the members the app calls.
package h3;

import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener;
import com.google.android.ump.FormError;

import consent.ConsentManager;

/** Failure of a retried update: the retry is over. */
public final class h_2 implements OnConsentInfoUpdateFailureListener {
    private final ConsentManager consentInformation;

    public h_2(ConsentManager consentInformation) {
        this.consentInformation = consentInformation;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        consentInformation.c(false);
    }
}
