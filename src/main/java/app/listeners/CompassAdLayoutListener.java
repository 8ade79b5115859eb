/*
 * Global-layout callback that loads one banner ad into CompassActivity's adView. The banner is an
 * anchored adaptive size for the current orientation, based on the frameLayout width in
 * density-independent pixels. Layout callbacks fire many times, so the activity's adLoaded flag
 * guards the work.
 */
package app.listeners;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import brightest.flashlight.activity.CompassActivity;

public final class CompassAdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CompassActivity activity;

    public CompassAdLayoutListener(CompassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (!activity.adLoaded) {
            // The flag is set before any ad work, so later layout passes skip this block even if
            // the load fails.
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
            // Pixels are converted to dp and truncated: 1080 px at density 2.625 gives 411.4,
            // which becomes 411.
            activity.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (adWidthPixels / density)));
            AdRequest adRequest = new AdRequest.Builder().build();
            activity.adView.loadAd(adRequest);
        }
    }
}
