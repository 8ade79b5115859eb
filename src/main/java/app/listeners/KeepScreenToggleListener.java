/*
 * Checked-change handler for the keep-screen switch in SettingsActivity. It may play the shared
 * click sound, then stores the new switch state as a boolean in a preference file whose name
 * matches its key.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.widget.CompoundButton;

import audio.SoundPlayer;
import brightest.flashlight.activity.SettingsActivity;

public final class KeepScreenToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public KeepScreenToggleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The click plays only when enabling with touch sound on, and is skipped while the pool is null.
        if (isChecked && activity.getSharedPreferences("preferences_touch_sound", Context.MODE_PRIVATE).getBoolean("preferences_touch_sound", true)) {
            SoundPool pool = SoundPlayer.soundPool;
            if (pool != null) {
                pool.play(SoundPlayer.clickSoundId, 1.0F, 1.0F, 1, 0, 1.0F);
            }
        }
        // Both states are written, so unchecking stores false rather than removing the key. apply
        // returns immediately, writes in the background and reports no errors.
        SharedPreferences.Editor editor = activity.getSharedPreferences("preferences_keep_screen", Context.MODE_PRIVATE).edit();
        editor.putBoolean("preferences_keep_screen", isChecked);
        editor.apply();
    }
}
