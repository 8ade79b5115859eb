/*
 * Toggles SettingsActivity's vibration switch on click and saves the resulting state under the key
 * preferences_vabration, in a preferences file with the same name.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Switch;

import brightest.flashlight.activity.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VibrationSwitchListener implements View.OnClickListener {
    public final SettingsActivity settings;

    public VibrationSwitchListener(SettingsActivity settingsActivity) {
        this.settings = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        Switch vibrationSwitch = settings.vibrationSwitch;
        if (vibrationSwitch != null) {
            // Toggled first and then read back, so the saved value is the switch's new state.
            vibrationSwitch.setChecked(!vibrationSwitch.isChecked());
            boolean checked = vibrationSwitch.isChecked();
            // Any code that reads this setting must use this exact file and key,
            // preferences_vabration, as written here.
            SharedPreferences.Editor preferencesEditor = settings.getSharedPreferences("preferences_vabration", Context.MODE_PRIVATE).edit();
            preferencesEditor.putBoolean("preferences_vabration", checked);
            preferencesEditor.apply();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("vibrationSwitch");
        throw null;
    }
}
