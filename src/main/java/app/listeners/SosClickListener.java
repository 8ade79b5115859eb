/*
 * Starts or stops ScreenLightActivity's colorBlinkTask from a button, using btnSOS's selected
 * state as the record of whether blinking is on, after a click sound when the preference allows
 * it.
 */
package app.listeners;

import android.content.Context;
import android.media.SoundPool;
import android.view.View;
import android.widget.Button;

import brightest.flashlight.activity.ScreenLightActivity;

import audio.SoundPlayer;

public final class SosClickListener implements View.OnClickListener {
    public final ScreenLightActivity screenLight;
    public final Button btnSOS;

    public SosClickListener(ScreenLightActivity screenLight, Button btnSOS) {
        this.screenLight = screenLight;
        this.btnSOS = btnSOS;
    }

    @Override
    public final void onClick(View view) {
        if (screenLight.getSharedPreferences("preferences_touch_sound", Context.MODE_PRIVATE).getBoolean("preferences_touch_sound", true)) {
            SoundPool soundPool = SoundPlayer.soundPool;
            if (soundPool != null) {
                soundPool.play(SoundPlayer.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
            }
        }
        if (btnSOS.isSelected()) {
            // removeCallbacks drops any pending run of colorBlinkTask from the activity's handler,
            // and deselecting the button records that blinking is off.
            screenLight.handler.removeCallbacks(screenLight.colorBlinkTask);
            btnSOS.setSelected(false);
            return;
        }
        screenLight.handler.post(screenLight.colorBlinkTask);
        // Selecting the button makes the next click take the stop branch above.
        btnSOS.setSelected(true);
    }
}
