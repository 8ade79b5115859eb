// Stand-in for the consent SDK (no consent server, no network): only the members the app calls.
package o4;

import android.app.Activity;

import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener;
import com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener;
import com.google.android.ump.ConsentRequestParameters;

/** One consent information update, run on the loader's executor. */
public final class j1_2 implements Runnable {
    private final k1_2 loader;
    private final Activity activity;
    private final OnConsentInfoUpdateSuccessListener successListener;
    private final OnConsentInfoUpdateFailureListener failureListener;

    /** The parameters carry no option, so the update does not read them. */
    public j1_2(k1_2 loader, Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener successListener,
            OnConsentInfoUpdateFailureListener failureListener) {
        this.loader = loader;
        this.activity = activity;
        this.successListener = successListener;
        this.failureListener = failureListener;
    }

    @Override
    public void run() {
        loader.consentInformation.update(activity, successListener, failureListener);
    }
}
