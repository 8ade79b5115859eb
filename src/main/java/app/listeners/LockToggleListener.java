package app.listeners;

import android.media.SoundPool;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import brightest.flashlight.activity.MainActivity;


import audio.SoundPlayer;

/**
 * Toggles the overlay layout and the lock button together, so the button is selected exactly while
 * the layout is visible.
 */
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
        if (activity.getSharedPreferences("preferences_touch_sound", 0).getBoolean("preferences_touch_sound", true)) {
            SoundPool soundPool = SoundPlayer.soundPool;
            if (soundPool != null) {
                soundPool.play(SoundPlayer.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
            }
        }
        // 0 is View.VISIBLE and 8 is View.GONE. A visible layout is hidden, and any other state,
        // INVISIBLE included, makes it visible.
        if (disableClickLayout.getVisibility() == 0) {
            disableClickLayout.setVisibility(8);
            btnLock.setSelected(false);
            return;
        }
        disableClickLayout.setVisibility(0);
        btnLock.setSelected(true);
    }
}
