// Stand-in for the consent SDK (no consent server, no network): only the members the app calls.
package p3;

import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener;

import consent.ConsentManager;

/** Success of a retried update: the retry is over. The kind is not used. */
public final class f_2 implements OnConsentInfoUpdateSuccessListener {
    private final ConsentManager consentInformation;

    public f_2(ConsentManager consentInformation, int kind) {
        this.consentInformation = consentInformation;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        consentInformation.c(false);
    }
}
