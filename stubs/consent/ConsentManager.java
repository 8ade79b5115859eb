// Stand-in for the consent SDK (no consent server, no network): only the members the app calls.
// It keeps what the app's requests put into it and answers through the app's listeners on the
// main looper. Without a server to locate the device, the country of the activity's locale stands
// in for its region: consent applies in the EEA, the UK and Switzerland. Without an active
// network the update fails, as it would without the server.
package consent;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import o4.h0_2;
import o4.j1_2;
import o4.k1_2;
import o4.o_2;

public final class ConsentManager implements ConsentInformation {
    /** The answer of an update about the consent form at start. */
    public enum Status { REQUIRED, NOT_REQUIRED, OBTAINED }

    private static final Set<String> CONSENT_REGIONS = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS",
            "LI", "NO", "GB", "CH"));

    public static final class State {
        /** The last successful update's answer; null until one succeeded. */
        public final AtomicReference<Status> formStatus = new AtomicReference<>();
    }

    public final State state = new State();
    /** Runs the updates. */
    public final k1_2 b = new k1_2(this);
    /** Guards the update flag and g. */
    public final Object e = new Object();
    /** A retry of the update is running. */
    public boolean g;
    /** The parameters of the last request. */
    public ConsentRequestParameters h;

    private final o_2 forms;
    private boolean updateCalled;
    private int privacyOptions;

    public ConsentManager(o_2 forms) {
        this.forms = forms;
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener successListener,
            OnConsentInfoUpdateFailureListener failureListener) {
        synchronized (e) {
            updateCalled = true;
        }
        h = parameters;
        b.c.execute(new j1_2(b, activity, parameters, successListener, failureListener));
    }

    /** Consent that was required counts as obtained once the app reports the form completed. */
    @Override
    public void a() {
        state.formStatus.compareAndSet(Status.REQUIRED, Status.OBTAINED);
    }

    /** Whether the privacy options form is required: 0 no answer yet, 1 required, 2 not required. */
    public int b() {
        return privacyOptions;
    }

    public void c(boolean retryInProgress) {
        synchronized (e) {
            g = retryInProgress;
        }
    }

    /** Whether requestConsentInfoUpdate has been called. */
    public boolean d() {
        synchronized (e) {
            return updateCalled;
        }
    }

    /**
     * One update, run by the loader: in a consent region consent is required until obtained and a
     * form is made available (it serves the privacy options too); elsewhere neither is required.
     */
    public void update(Activity activity, OnConsentInfoUpdateSuccessListener successListener,
            OnConsentInfoUpdateFailureListener failureListener) {
        if (!online(activity)) {
            h0_2.a.post(() -> failureListener.onConsentInfoUpdateFailure(
                    new FormError("No network: the consent information was not updated.")));
            return;
        }
        String country = activity.getResources().getConfiguration().getLocales().get(0).getCountry();
        boolean consentRegion = CONSENT_REGIONS.contains(country);
        if (!consentRegion) {
            state.formStatus.set(Status.NOT_REQUIRED);
            forms.d.set(null);
        } else {
            if (state.formStatus.get() != Status.OBTAINED) {
                state.formStatus.set(Status.REQUIRED);
            }
            forms.d.compareAndSet(null, new ConsentForm(forms));
        }
        privacyOptions = consentRegion ? 1 : 2;
        h0_2.a.post(successListener::onConsentInfoUpdateSuccess);
    }

    private static boolean online(Context context) {
        try {
            ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
            NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
            return network != null && network.isConnected();
        } catch (SecurityException noNetworkStatePermission) {
            return true;
        }
    }
}
