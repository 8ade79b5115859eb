package brightest.flashlight;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import brightest.flashlight.activity.CompassActivity;
import brightest.flashlight.activity.MainActivity;
import brightest.flashlight.activity.ScreenLightActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final String UNIT = "ca-app-pub-0000000000000000/0000000000";

    private static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks a main-screen button and starts the screen it asked for. */
    private static <T extends Activity> T open(MainActivity main, int buttonId, Class<T> screen) {
        main.findViewById(buttonId).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Unit id, width from the laid-out container, one load; a later layout pass loads no more. */
    private static void assertBanner(Activity screen, int containerId, String unitId) {
        FrameLayout container = screen.findViewById(containerId);
        AdView banner = (AdView) container.getChildAt(0);
        float density = screen.getResources().getDisplayMetrics().density;
        assertTrue(container.getWidth() > 0);
        assertEquals(unitId, banner.getAdUnitId());
        assertEquals((int) (container.getWidth() / density), banner.getAdSize().getWidth());
        assertEquals(1, banner.getLoadCount());

        int[] passes = {0};
        container.getViewTreeObserver().addOnGlobalLayoutListener(() -> passes[0]++);
        container.requestLayout();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(passes[0] > 0);
        assertEquals(1, banner.getLoadCount());
    }

    @Test
    public void mainBannerLoadsOnceOnFirstLayout() {
        assertBanner(startMain(), R.id.ad_view_container, UNIT);
    }

    @Test
    public void compassBannerLoadsOnceOnFirstLayout() {
        CompassActivity compass = open(startMain(), R.id.flashlight_btn_glass, CompassActivity.class);
        assertBanner(compass, R.id.ad_compass_view_container, UNIT);
    }

    @Test
    public void screenLightBannerLoadsOnceOnFirstLayout() {
        ScreenLightActivity light =
                open(startMain(), R.id.flashlight_btn_screenlight, ScreenLightActivity.class);
        assertBanner(light, R.id.ad_compass_view_container, "YOUR_AD_UNIT_ID");
    }

    @Test
    public void secondOpeningShowsInterstitialAndDismissalLoadsAnother() {
        MainActivity main = startMain();
        InterstitialAd first = main.interstitialAd;
        assertNotNull(first);
        Dialog before = ShadowDialog.getLatestDialog();

        main.findViewById(R.id.flashlight_btn_glass).performClick();
        assertEquals(before, ShadowDialog.getLatestDialog());
        main.findViewById(R.id.flashlight_btn_screenlight).performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotEquals(before, ad);
        assertTrue(ad.isShowing());

        ad.dismiss();
        shadowOf(getMainLooper()).idle();
        assertNotNull(main.interstitialAd);
        assertNotSame(first, main.interstitialAd);
    }

    @Test
    public void adButtonAfterCountdownShowsInterstitialElseOpensStore() {
        MainActivity main = startMain();
        View button = main.findViewById(R.id.flashlight_btn_ad);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(14_900));
        assertEquals(View.INVISIBLE, button.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, button.getVisibility());

        Dialog before = ShadowDialog.getLatestDialog();
        button.performClick();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotEquals(before, ad);
        assertTrue(ad.isShowing());
        // The same ad again fails to show, and the failure drops it.
        button.performClick();
        assertNull(main.interstitialAd);

        // With no ad the click opens the publisher's page and starts a load.
        button.performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://search?q=pub:Example Publisher", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        assertNull(main.interstitialAd);
        shadowOf(getMainLooper()).idle();
        assertNotNull(main.interstitialAd);
    }
}
