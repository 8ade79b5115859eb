/*
 * Click handler for three screens: owner is typed as Object and cast according to kind. Kind 0
 * toggles CompassActivity's camera preview when permissions are held, and requests them otherwise.
 * Kind 1 closes SettingsActivity. Any other value turns off the rating prompt and dismisses a
 * SettingsFragment. Kinds 0 and 1 first play the shared click sound if the touch-sound preference,
 * which defaults to true, allows it. A kind that does not match the owner's class throws
 * ClassCastException.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.view.View;
import androidx.core.app.ActivityCompat;

import audio.SoundPlayer;
import brightest.flashlight.activity.CompassActivity;
import brightest.flashlight.activity.SettingsActivity;
import dialogs.SettingsFragment;

public final class MultiActionClickListener implements View.OnClickListener {
    public final Object owner;
    /**
     * 0 selects the compass action, 1 the settings close, and every other value, including
     * negatives, the SettingsFragment action.
     */
    public final int kind;

    public MultiActionClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CompassActivity activity = (CompassActivity) this.owner;
                if (activity.getSharedPreferences("preferences_touch_sound", Context.MODE_PRIVATE).getBoolean("preferences_touch_sound", true)) {
                    SoundPool pool = SoundPlayer.soundPool;
                    if (pool != null) {
                        pool.play(SoundPlayer.clickSoundId, 1.0F, 1.0F, 1, 0, 1.0F);
                    }
                }
                // Without permissions nothing toggles. The request code lets the permission result
                // be matched to this request.
                if (activity.allPermissionsGranted()) {
                    // Toggles the camera preview
                    if (activity.btnCaptureImage.isSelected()) {
                        // The button's selected state is the only record of whether the preview is
                        // showing, so it flips together with the viewFinder visibility.
                        activity.btnCaptureImage.setSelected(false);
                        activity.viewFinder.setVisibility(View.INVISIBLE);
                    } else {
                        activity.btnCaptureImage.setSelected(true);
                        activity.viewFinder.setVisibility(View.VISIBLE);
                        // startCamera is called only on the turn-on branch; turning off just hides
                        // viewFinder and calls nothing on the camera.
                        activity.startCamera();
                    }
                } else {
                    ActivityCompat.requestPermissions(activity, CompassActivity.REQUIRED_PERMISSIONS, CompassActivity.REQUEST_CODE_PERMISSIONS);
                }
                return;
            }
            case 1: {
                SettingsActivity activity = (SettingsActivity) this.owner;
                if (activity.getSharedPreferences("preferences_touch_sound", Context.MODE_PRIVATE).getBoolean("preferences_touch_sound", true)) {
                    SoundPool pool = SoundPlayer.soundPool;
                    if (pool != null) {
                        pool.play(SoundPlayer.clickSoundId, 1.0F, 1.0F, 1, 0, 1.0F);
                    }
                }
                // Runs whether or not a sound played, so the screen closes even when the pool is
                // null.
                activity.finish();
                return;
            }
            default: {
                SettingsFragment fragment = (SettingsFragment) this.owner;
                // Never ask for a rating again
                SharedPreferences.Editor editor = fragment.requireContext().getSharedPreferences("preferences_app_can_rate", Context.MODE_PRIVATE).edit();
                // Stored as false rather than removed, so a lookup with a true default still sees
                // the opt-out.
                editor.putBoolean("preferences_app_can_rate", false);
                editor.apply();
                // requireContext above throws IllegalStateException if the fragment is detached,
                // and in that case this dismiss is never reached.
                fragment.dismiss();
                return;
            }
        }
    }
}
