/*
 * Click handler whose action depends on the kind set at construction. Kind 0 treats the owner as a
 * CompassActivity: it plays the shared click sound when touch sound is enabled, then closes that
 * screen. Any other kind treats the owner as a MainActivity and toggles the flashlight. If the
 * owner's class does not match the kind, the cast throws ClassCastException.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;
import android.media.SoundPool;
import android.view.View;

import audio.SoundPlayer;
import brightest.flashlight.activity.CompassActivity;
import brightest.flashlight.activity.MainActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final AppCompatActivity owner;
    public final int kind;

    public ActivityClickListener(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CompassActivity activity = (CompassActivity) this.owner;
                // The preference file and its key have the same name, and a missing key reads as
                // true, so touch sound is on by default.
                if (activity.getSharedPreferences("preferences_touch_sound", Context.MODE_PRIVATE).getBoolean("preferences_touch_sound", true)) {
                    SoundPool pool = SoundPlayer.soundPool;
                    // The static pool may not exist yet; in that case the click is silent, but
                    // finish still runs.
                    if (pool != null) {
                        // Plays once (loop 0) at full left and right volume, priority 1, normal
                        // rate.
                        pool.play(SoundPlayer.clickSoundId, 1.0F, 1.0F, 1, 0, 1.0F);
                    }
                }
                activity.finish();
                return;
            }
            default: {
                MainActivity activity = (MainActivity) this.owner;
                activity.toggleFlashlight();
                return;
            }
        }
    }
}
