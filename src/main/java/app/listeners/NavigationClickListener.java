/*
 * Opens one of two screens depending on mode: 0 casts owner to MainActivity and opens
 * CompassActivity, then counts that opening toward the interstitial ad, while any other value
 * casts owner to SettingsActivity and opens PrivacyPolicyActivity. Both paths first play the click
 * sound when the touch-sound preference is on or was never saved.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.view.View;

import brightest.flashlight.activity.CompassActivity;
import brightest.flashlight.activity.MainActivity;
import brightest.flashlight.activity.PrivacyPolicyActivity;
import brightest.flashlight.activity.SettingsActivity;

import androidx.appcompat.app.AppCompatActivity;

import audio.SoundPlayer;

public final class NavigationClickListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatActivity owner;

    public NavigationClickListener(AppCompatActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                MainActivity activity = (MainActivity) this.owner;
                if (activity.getSharedPreferences("preferences_touch_sound", Context.MODE_PRIVATE).getBoolean("preferences_touch_sound", true)) {
                    SoundPool soundPool = SoundPlayer.soundPool;
                    if (soundPool != null) {
                        soundPool.play(SoundPlayer.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                    }
                }
                // The screen is started before the ad logic runs, so a failure while showing the
                // ad cannot stop the navigation.
                activity.startActivity(new Intent(activity, CompassActivity.class));
                // screenOpenCount is the same MainActivity field that MenuClickListener
                // increments, so compass and screen-light openings share one count: opening the
                // screen light and then the compass shows the ad on the compass opening.
                try {
                    // Show an interstitial on every second opening.
                    activity.screenOpenCount++;
                    // screenOpenCount counts openings: 1 shows no ad, 2 shows one, 3 shows
                    // none. Any exception is swallowed.
                    int remainder = activity.screenOpenCount % 2;
                    if (remainder == 0) {
                        activity.showInterstitialAd();
                    }
                } catch (Exception unused) {
                }
                return;
            }
            default: {
                // An owner of any other type here throws ClassCastException.
                SettingsActivity activity = (SettingsActivity) this.owner;
                if (activity.getSharedPreferences("preferences_touch_sound", Context.MODE_PRIVATE).getBoolean("preferences_touch_sound", true)) {
                    SoundPool soundPool = SoundPlayer.soundPool;
                    if (soundPool != null) {
                        soundPool.play(SoundPlayer.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                    }
                }
                activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
                return;
            }
        }
    }
}
