/*
 * Toggles SettingsActivity's sound switch on click and stores its new state under
 * preferences_touch_sound, the key the click listeners read before playing the click sound.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Switch;

import brightest.flashlight.activity.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SoundSwitchListener implements View.OnClickListener {
    public final SettingsActivity settings;

    public SoundSwitchListener(SettingsActivity settingsActivity) {
        this.settings = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        Switch soundSwitch = settings.soundSwitch;
        if (soundSwitch != null) {
            soundSwitch.setChecked(!soundSwitch.isChecked());
            // Read after the toggle, so turning the switch off stores false and later clicks
            // elsewhere play no sound.
            boolean checked = soundSwitch.isChecked();
            SharedPreferences.Editor preferencesEditor = settings.getSharedPreferences("preferences_touch_sound", Context.MODE_PRIVATE).edit();
            preferencesEditor.putBoolean("preferences_touch_sound", checked);
            preferencesEditor.apply();
            return;
        }
        // Reached only when soundSwitch was never assigned.
        Intrinsics.throwUninitializedPropertyAccessException("soundSwitch");
        throw null;
    }
}
