/*
 * Same one-time banner setup as the compass screen, but for MainActivity. On the first global
 * layout it sets the ad unit, measures the width the banner has, picks an anchored adaptive size
 * for the current orientation and sends a plain ad request. Later layout passes do nothing,
 * because adLoaded stays true from then on.
 */
package app.listeners;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import brightest.flashlight.activity.MainActivity;

public final class MainAdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;

    public MainAdLayoutListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (!activity.adLoaded) {
            // The flag is flipped before any ad work, so a failed load is not retried on the next
            // layout.
            activity.adLoaded = true;
            activity.adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            defaultDisplay.getMetrics(metrics);
            float density = metrics.density;
            float adWidthPixels = activity.frameLayout.getWidth();
            // Falls back to the screen width before the container is laid out
            if (adWidthPixels == 0.0F) {
                adWidthPixels = metrics.widthPixels;
            }
            // Width in dp is pixels divided by density, truncated: 720 px at density 2.0 gives
            // 360.
            activity.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (adWidthPixels / density)));
            AdRequest adRequest = new AdRequest.Builder().build();
            activity.adView.loadAd(adRequest);
        }
    }
}
