/*
 * Passes every click on to MainActivity.setupNotificationChannel with the activity given at
 * construction; the clicked view is ignored.
 */
package app.listeners;

import android.view.View;

import brightest.flashlight.activity.MainActivity;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity.setupNotificationChannel(this.activity);
    }
}
