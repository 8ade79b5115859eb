/*
 * Flips SettingsActivity's keep-screen switch on each click and stores the new state under
 * preferences_keep_screen, in a preferences file with the same name.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Switch;

import brightest.flashlight.activity.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class KeepScreenSwitchListener implements View.OnClickListener {
    public final SettingsActivity settings;

    public KeepScreenSwitchListener(SettingsActivity settingsActivity) {
        this.settings = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        Switch keepScreenSwitch = settings.keepScreenSwitch;
        if (keepScreenSwitch != null) {
            keepScreenSwitch.setChecked(!keepScreenSwitch.isChecked());
            // Read back after setChecked, so the stored value is the switch's new state, not the
            // one it had before the click.
            boolean checked = keepScreenSwitch.isChecked();
            SharedPreferences.Editor preferencesEditor = settings.getSharedPreferences("preferences_keep_screen", Context.MODE_PRIVATE).edit();
            preferencesEditor.putBoolean("preferences_keep_screen", checked);
            // apply returns at once and writes the file in the background; a keepScreenSwitch that
            // was never set throws below instead.
            preferencesEditor.apply();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("keepScreenSwitch");
        throw null;
    }
}
