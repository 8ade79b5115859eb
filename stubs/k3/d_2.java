// Stand-in for the consent SDK (no consent server, no network): only the members the app calls.
package k3;

import com.google.android.ump.ConsentForm;

/**
 * Notifies a form listener. The kind tells which path notified; the listener takes no argument,
 * so it is not handed on.
 */
public final class d_2 implements Runnable {
    private final ConsentForm.OnConsentFormDismissedListener listener;

    public d_2(ConsentForm.OnConsentFormDismissedListener listener, int kind) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onConsentFormDismissed(null);
    }
}
