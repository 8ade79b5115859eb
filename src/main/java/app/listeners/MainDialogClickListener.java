/*
 * Dialog button handler for MainActivity with two actions chosen by kind. Kind 0 asks the system
 * for the camera permission. Any other value opens ScreenLightActivity and closes MainActivity.
 * The dialog and button index are ignored.
 */
package app.listeners;

import android.content.DialogInterface;
import androidx.core.app.ActivityCompat;
import android.content.Intent;

import brightest.flashlight.activity.MainActivity;
import brightest.flashlight.activity.ScreenLightActivity;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainDialogClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                // The answer comes back to the activity's permission-result callback, tagged with
                // the static cameraRequestCode.
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, MainActivity.cameraRequestCode);
                return;
            }
            default: {
                activity.startActivity(new Intent(activity, ScreenLightActivity.class));
                // Finishing removes MainActivity from the back stack, so pressing back from the
                // screen light does not return to it.
                activity.finish();
                return;
            }
        }
    }
}
