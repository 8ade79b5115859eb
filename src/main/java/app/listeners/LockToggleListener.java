/*
 * Toggles a lock state by switching disableClickLayout's visibility and keeping btnLock's selected
 * state in step with it, after a click sound when the touch-sound preference is on or unset. Both
 * views are passed in at construction rather than read from the activity.
 */
package app.listeners;

import android.content.Context;
import android.media.SoundPool;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import brightest.flashlight.activity.MainActivity;

import audio.SoundPlayer;

public final class LockToggleListener implements View.OnClickListener {
    public final MainActivity activity;
    public final FrameLayout disableClickLayout;
    public final AppCompatImageView btnLock;

    public LockToggleListener(MainActivity activity, FrameLayout disableClickLayout, AppCompatImageView btnLock) {
        this.activity = activity;
        this.disableClickLayout = disableClickLayout;
        this.btnLock = btnLock;
    }

    @Override
    public final void onClick(View view) {
        // If SoundPlayer has no pool yet, the sound is skipped and the toggle still happens.
        if (activity.getSharedPreferences("preferences_touch_sound", Context.MODE_PRIVATE).getBoolean("preferences_touch_sound", true)) {
            SoundPool soundPool = SoundPlayer.soundPool;
            if (soundPool != null) {
                soundPool.play(SoundPlayer.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
            }
        }
        // A visible layout is hidden, and any other state, INVISIBLE included, makes it visible.
        if (disableClickLayout.getVisibility() == View.VISIBLE) {
            // GONE also takes the layout out of measurement and layout passes; deselecting btnLock
            // shows the unlocked state.
            disableClickLayout.setVisibility(View.GONE);
            btnLock.setSelected(false);
            return;
        }
        disableClickLayout.setVisibility(View.VISIBLE);
        btnLock.setSelected(true);
    }
}
