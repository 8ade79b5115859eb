// Stand-in for the consent SDK (no consent server, no network): only the members the app calls.
package com.google.android.ump;

import android.app.Activity;

import o4.h0_2;
import o4.o_2;

/** A loaded consent form. */
public final class ConsentForm {
    /** Hears that the form was dismissed. */
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    private final o_2 forms;
    /** The activity and listener the form was last shown with. */
    public Activity shownOn;
    public OnConsentFormDismissedListener dismissListener;

    public ConsentForm(o_2 forms) {
        this.forms = forms;
    }

    /**
     * Shows the form. A form is shown once, so it leaves its holder. There is no user to answer
     * it: it is dismissed at once, and the listener hears so on the main looper.
     */
    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        shownOn = activity;
        dismissListener = listener;
        forms.d.compareAndSet(this, null);
        h0_2.a.post(() -> listener.onConsentFormDismissed(null));
    }
}
