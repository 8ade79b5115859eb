package app.listeners;

import brightest.flashlight.activity.MainActivity;

/**
 * Forwards the completion callback to the main activity's consentInformation.
 */
public final class ConsentRefreshListener implements y5.b_2.a_2 {
    public final MainActivity activity;

    public ConsentRefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.consentInformation.a();
    }
}
