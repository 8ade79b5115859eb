/*
 * Dialog button handler that opens ScreenLightActivity from MainActivity. Unlike the kind-based
 * main dialog listener, it does not finish MainActivity, so pressing back returns to it.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import brightest.flashlight.activity.MainActivity;
import brightest.flashlight.activity.ScreenLightActivity;

public final class ScreenLightDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ScreenLightDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, ScreenLightActivity.class));
    }
}
