/*
 * Dialog button handler for CompassActivity that opens the system details page for this app, built
 * from the activity's own package name; it ignores both the dialog and the button index.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import brightest.flashlight.activity.CompassActivity;

public final class AppSettingsDialogListener implements DialogInterface.OnClickListener {
    public final CompassActivity activity;

    public AppSettingsDialogListener(CompassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Opens this app's system settings page
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A package: URI makes the settings screen open directly on this app's entry.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
