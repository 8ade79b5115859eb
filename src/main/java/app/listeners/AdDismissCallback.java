package app.listeners;

import android.util.Log;

import androidx.activity.result.d_2;

import brightest.flashlight.activity.MainActivity;

public final class AdDismissCallback extends d_2 {
    public final MainActivity activity;

    public AdDismissCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void h() {
        Log.d("ContentValues", "Ad was dismissed.");
        MainActivity activity = this.activity;
        activity.interstitialAd = null;
        activity.loadInterstitialAd();
    }

    @Override
    public final void l(b3.a_2 adError) {
        Log.d("ContentValues", "Ad failed to show.");
        this.activity.interstitialAd = null;
    }

    @Override
    public final void n() {
        Log.d("ContentValues", "Ad showed fullscreen content.");
    }
}
