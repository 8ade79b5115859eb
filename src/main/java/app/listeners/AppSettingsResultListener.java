/*
 * Dialog button handler for MainActivity that opens the system details page for this app as an
 * activity for result, so MainActivity gets a callback when the user comes back.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import brightest.flashlight.activity.MainActivity;

public final class AppSettingsResultListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public AppSettingsResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Opens this app's system settings page and waits for the result
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // The request code is read from the activity instance at click time, and it tags the
        // result that returns to that activity.
        activity.startActivityForResult(intent, activity.appSettingsRequestCode);
    }
}
