package app.listeners;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;

import brightest.flashlight.activity.ScreenLightActivity;

import k4.f_2;

/**
 * Sets up and loads the banner on the first layout pass only. unusedFlag makes later passes do
 * nothing.
 */
public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ScreenLightActivity screenLight;

    public AdLayoutListener(ScreenLightActivity screenLight) {
        this.screenLight = screenLight;
    }

    @Override
    public final void onGlobalLayout() {
        ScreenLightActivity context = this.screenLight;
        int defaultValue = ScreenLightActivity.DEFAULT_VALUE;
        f_2.i(context, "this$0");
        if (!context.unusedFlag) {
            context.unusedFlag = true;
            // adView and frameLayout must already be set; a null in either ends in a throw.
            b3.j_2 adView = context.adView;
            if (adView == null) {
                f_2.A("adView");
                throw null;
            }
            adView.setAdUnitId("YOUR_AD_UNIT_ID");
            b3.j_2 adView2 = context.adView;
            if (adView2 == null) {
                f_2.A("adView");
                throw null;
            }
            Display display = context.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // Pixels divided by density give dp, truncated by the int cast. For example, 1080 px /
            // 2.75 = 392.7, which gives 392 dp.
            float density = outMetrics.density;
            View view = context.frameLayout;
            if (view != null) {
                float width = view.getWidth();
                // Fall back to the screen width while the layout has no width yet.
                if (width == 0.0f) {
                    width = (float) outMetrics.widthPixels;
                }
                adView2.setAdSize(b3.f_2.a(context, (int) (width / density)));
                b3.e_2.a_2 builder = new b3.e_2.a_2();
                b3.e_2 adRequest = new b3.e_2(builder);
                b3.j_2 adView3 = context.adView;
                if (adView3 != null) {
                    adView3.b(adRequest);
                } else {
                    f_2.A("adView");
                    throw null;
                }
            } else {
                f_2.A("frameLayout");
                throw null;
            }
        }
    }
}
