/*
 * Checked-change handler for the touch-sound switch in SettingsActivity. It stores the new state
 * in the same preference file and key that the other listeners read before playing clicks.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.widget.CompoundButton;

import audio.SoundPlayer;
import brightest.flashlight.activity.SettingsActivity;

public final class TouchSoundToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public TouchSoundToggleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // There is no preference check here: switching on plays the click as immediate feedback,
        // and switching off stays silent, matching the value about to be saved.
        if (isChecked) {
            SoundPool pool = SoundPlayer.soundPool;
            if (pool != null) {
                pool.play(SoundPlayer.clickSoundId, 1.0F, 1.0F, 1, 0, 1.0F);
            }
        }
        SharedPreferences.Editor editor = activity.getSharedPreferences("preferences_touch_sound", Context.MODE_PRIVATE).edit();
        editor.putBoolean("preferences_touch_sound", isChecked);
        // apply is asynchronous, but in-memory reads through getSharedPreferences see the new
        // value at once, so the next click elsewhere follows it.
        editor.apply();
    }
}
