/*
 * Click handler chosen by kind. Kind 0, on MainActivity, shows a loaded interstitial ad with a
 * dismiss callback attached. If no ad is loaded, it starts loading one and opens a Play Store
 * search instead. Any other kind, on PrivacyPolicyActivity, plays the click sound when touch sound
 * is on and closes the screen. The owner's class must match the kind, or the cast throws
 * ClassCastException.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import audio.SoundPlayer;
import brightest.flashlight.activity.MainActivity;
import brightest.flashlight.activity.PrivacyPolicyActivity;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final AppCompatActivity owner;
    public final int kind;

    public PrivacyPolicyClickListener(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MainActivity activity = (MainActivity) this.owner;
                InterstitialAd interstitialAd = activity.interstitialAd;
                if (interstitialAd != null) {
                    // The ads library sends full-screen events only to a callback set before show,
                    // so this must come first.
                    interstitialAd.setFullScreenContentCallback(new AdDismissCallback(activity));
                    InterstitialAd currentAd = activity.interstitialAd;
                    if (currentAd != null) {
                        currentAd.show(activity);
                    }
                } else {
                    // Loading starts the next ad for a later click; this click still goes to the
                    // store page, not to an ad.
                    activity.loadInterstitialAd();
                    // Opens the publisher's page in the Play Store
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse("market://search?q=pub:Example Publisher"));
                        // Limiting the intent to the Play Store package makes startActivity throw
                        // when that app is absent. The catch absorbs this, so the click then does
                        // nothing visible beyond the stack trace.
                        intent.setPackage("com.android.vending");
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                PrivacyPolicyActivity activity = (PrivacyPolicyActivity) this.owner;
                if (activity.getSharedPreferences("preferences_touch_sound", Context.MODE_PRIVATE).getBoolean("preferences_touch_sound", true)) {
                    SoundPool pool = SoundPlayer.soundPool;
                    if (pool != null) {
                        pool.play(SoundPlayer.clickSoundId, 1.0F, 1.0F, 1, 0, 1.0F);
                    }
                }
                // The screen closes regardless of the sound setting or the pool state.
                activity.finish();
                return;
            }
        }
    }
}
