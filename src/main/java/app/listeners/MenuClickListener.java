/*
 * One listener class serves three screens, and mode picks both the action and the type owner is
 * cast to: 0 expects a MainActivity and opens ScreenLightActivity, 1 expects a SettingsActivity
 * and opens the store page, and any other value expects a SettingsFragment, stores false under
 * preferences_app_can_rate and opens the same page. An owner that does not match its mode fails
 * with ClassCastException at click time.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.net.Uri;
import android.view.View;

import brightest.flashlight.activity.MainActivity;
import brightest.flashlight.activity.ScreenLightActivity;
import brightest.flashlight.activity.SettingsActivity;

import dialogs.SettingsFragment;

import audio.SoundPlayer;

public final class MenuClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public MenuClickListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            // The click sound plays first, only when preferences_touch_sound is true or was never
            // saved.
            case 0: {
                MainActivity activity = (MainActivity) this.owner;
                if (activity.getSharedPreferences("preferences_touch_sound", Context.MODE_PRIVATE).getBoolean("preferences_touch_sound", true)) {
                    SoundPool soundPool = SoundPlayer.soundPool;
                    if (soundPool != null) {
                        soundPool.play(SoundPlayer.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                    }
                }
                activity.startActivity(new Intent(activity, ScreenLightActivity.class));
                try {
                    // Show an interstitial on every second opening.
                    activity.screenOpenCount++;
                    // Counts 1 and 3 leave remainder 1 and show nothing, while 2 and 4 show an ad;
                    // the screen was already started above, so an exception here only skips the
                    // ad.
                    int remainder = activity.screenOpenCount % 2;
                    if (remainder == 0) {
                        activity.showInterstitialAd();
                    }
                } catch (Exception unused) {
                }
                return;
            }
            case 1: {
                SettingsActivity activity = (SettingsActivity) this.owner;
                try {
                    // If the store app is absent, startActivity throws and the error is only
                    // printed.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // The market URI together with setPackage targets the Play Store app alone; no
                    // browser fallback is tried.
                    intent.setData(Uri.parse("market://details?id=brightest.flashlight"));
                    intent.setPackage("com.android.vending");
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            default: {
                SettingsFragment fragment = (SettingsFragment) this.owner;
                // The flag is written before the store is opened, so it is cleared even when
                // opening fails.
                SharedPreferences.Editor rateNowEditor = fragment.requireContext().getSharedPreferences("preferences_app_can_rate", Context.MODE_PRIVATE).edit();
                rateNowEditor.putBoolean("preferences_app_can_rate", false);
                rateNowEditor.apply();
                try {
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(Uri.parse("market://details?id=brightest.flashlight"));
                    intent2.setPackage("com.android.vending");
                    fragment.startActivity(intent2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dialog is dismissed whether or not the store opened.
                fragment.dismiss();
                return;
            }
        }
    }
}
