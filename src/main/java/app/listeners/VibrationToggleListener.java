/*
 * Checked-change handler for the vibration switch in SettingsActivity. After the optional click
 * sound, it saves the switch state as a boolean in its own preference file, where the file name
 * and the key are the same string.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.widget.CompoundButton;

import audio.SoundPlayer;
import brightest.flashlight.activity.SettingsActivity;

public final class VibrationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public VibrationToggleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The click sound plays only when switching on with touch sound on, and only once the shared
        // pool exists.
        if (isChecked && activity.getSharedPreferences("preferences_touch_sound", Context.MODE_PRIVATE).getBoolean("preferences_touch_sound", true)) {
            SoundPool pool = SoundPlayer.soundPool;
            if (pool != null) {
                pool.play(SoundPlayer.clickSoundId, 1.0F, 1.0F, 1, 0, 1.0F);
            }
        }
        // Both states are written, so an unchecked switch stores false instead of deleting the
        // key. apply returns at once and commits in the background without reporting failure.
        SharedPreferences.Editor editor = activity.getSharedPreferences("preferences_vabration", Context.MODE_PRIVATE).edit();
        editor.putBoolean("preferences_vabration", isChecked);
        editor.apply();
    }
}
