/*
 * Closes ScreenLightActivity on click, first playing the shared click sound when the touch-sound
 * preference allows it.
 */
package app.listeners;

import android.content.Context;
import android.media.SoundPool;
import android.view.View;

import brightest.flashlight.activity.ScreenLightActivity;

import audio.SoundPlayer;

public final class CloseClickListener implements View.OnClickListener {
    public final ScreenLightActivity screenLight;

    public CloseClickListener(ScreenLightActivity screenLight) {
        this.screenLight = screenLight;
    }

    @Override
    public final void onClick(View view) {
        // The preference reads as true when it was never saved, and the sound is skipped without
        // error if SoundPlayer has no pool yet.
        if (screenLight.getSharedPreferences("preferences_touch_sound", Context.MODE_PRIVATE).getBoolean("preferences_touch_sound", true)) {
            SoundPool soundPool = SoundPlayer.soundPool;
            if (soundPool != null) {
                soundPool.play(SoundPlayer.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
            }
        }
        screenLight.finish();
    }
}
