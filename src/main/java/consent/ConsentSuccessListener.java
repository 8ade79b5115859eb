package consent;

import app.listeners.ConsentRefreshListener;

import brightest.flashlight.activity.MainActivity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * The consent update's success listener: loads and shows the consent form if it is required, and
 * hands the form's completion on to the main activity's consent information.
 */
public final class ConsentSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final MainActivity activity;

    public ConsentSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentRefreshListener(activity));
    }
}
