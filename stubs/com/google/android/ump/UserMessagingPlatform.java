// Stand-in for the consent SDK (no consent server, no network): only the members the app calls.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

import consent.ConsentManager;
import o4.h0_2;
import o4.o_2;
import o4.v_2;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    /** The application's one consent information (see o4.v_2). */
    public static ConsentInformation getConsentInformation(Context context) {
        return v_2.a(context).b();
    }

    /**
     * Shows the loaded form when the last update answered that consent is required; the next
     * form is loaded afterwards. Otherwise the listener is only notified, on the main looper.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        v_2 sdk = v_2.a(activity);
        o_2 forms = sdk.c();
        boolean required = sdk.b().state.formStatus.get() == ConsentManager.Status.REQUIRED;
        ConsentForm form = required ? forms.d.get() : null;
        if (form == null) {
            h0_2.a.post(new k3.d_2(listener, 0));
            return;
        }
        form.show(activity, listener);
        forms.b.execute(new k3.e_2(forms, 2));
    }
}
