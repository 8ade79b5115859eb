/*
 * Sizes and loads ScreenLightActivity's banner from a layout callback, reading the ad view, frame
 * layout and default display from that activity. The banner width in density-independent pixels
 * comes from the frame layout's measured width, or from the screen width while that is still zero.
 */
package app.listeners;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import brightest.flashlight.activity.ScreenLightActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sets up and loads the banner on the first layout pass only. adLoaded makes later passes do
 * nothing.
 */
public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ScreenLightActivity screenLight;

    public AdLayoutListener(ScreenLightActivity screenLight) {
        this.screenLight = screenLight;
    }

    @Override
    public final void onGlobalLayout() {
        if (!screenLight.adLoaded) {
            // The flag is set before any other work, so even if an unset adView or frameLayout
            // throws below, later layout passes do not try again.
            screenLight.adLoaded = true;
            AdView adView = screenLight.adView;
            if (adView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adView");
                throw null;
            }
            adView.setAdUnitId("YOUR_AD_UNIT_ID");
            Display display = screenLight.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float density = outMetrics.density;
            View view = screenLight.frameLayout;
            if (view != null) {
                float width = view.getWidth();
                // Fall back to the screen width while the layout has no width yet.
                if (width == 0.0f) {
                    width = outMetrics.widthPixels;
                }
                // Pixels divided by density give dp, and the int cast truncates: 1080 px at
                // density 2.75 gives 392.7, passed on as 392.
                adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(screenLight, (int) (width / density)));
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("frameLayout");
                throw null;
            }
        }
    }
}
