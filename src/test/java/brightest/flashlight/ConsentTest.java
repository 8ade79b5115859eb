package brightest.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import app.listeners.SettingsNoOpConsentListener;
import brightest.flashlight.activity.MainActivity;
import brightest.flashlight.activity.SettingsActivity;
import com.google.android.ump.ConsentForm;
import consent.ConsentManager;
import o4.o_2;
import o4.v_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Job 14. The consent stand-in takes the locale's country for the device's region: "de-rDE" is a
 * consent region, Robolectric's default "en-rUS" is not.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the settings screen through the main screen's settings button. */
    private static SettingsActivity openSettings(MainActivity main) {
        main.findViewById(R.id.flashlight_btn_setting).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    private static o_2 forms() {
        return v_2.a(RuntimeEnvironment.getApplication()).c();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void startRequestShowsTheFormAndTheRefreshListenerReportsIt() {
        MainActivity main = start();
        idle();
        // Only ConsentRefreshListener's call turns a required consent into an obtained one.
        assertEquals(ConsentManager.Status.OBTAINED,
                ((ConsentManager) main.consentInformation).state.formStatus.get());
    }

    @Test
    public void privacyOptionsRowIsHiddenBeforeAnyRequest() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.privacy_options).getVisibility());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void privacyOptionsRowShowsTheFormAfterStart() {
        SettingsActivity settings = openSettings(start());
        View row = settings.findViewById(R.id.privacy_options);
        assertEquals(View.VISIBLE, row.getVisibility());
        ConsentForm form = forms().d.get();
        assertNotNull(form);
        row.performClick();
        assertSame(settings, form.shownOn);
        assertSame(SettingsNoOpConsentListener.INSTANCE, form.dismissListener);
        // The next form is loaded for the next click.
        idle();
        assertNotNull(forms().d.get());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void secondClickBeforeTheNextFormIsLoadedShowsNoForm() {
        SettingsActivity settings = openSettings(start());
        View row = settings.findViewById(R.id.privacy_options);
        ConsentForm form = forms().d.get();
        row.performClick();
        // The shown form left its holder and the next one is not loaded yet.
        assertNull(forms().d.get());
        row.performClick();
        assertSame(settings, form.shownOn);
        idle();
        assertNull("the second click showed no form", forms().d.get().shownOn);
    }

    @Test
    public void outsideConsentRegionsTheRowShowsButNoFormIsShown() {
        MainActivity main = start();
        idle();
        assertEquals(ConsentManager.Status.NOT_REQUIRED,
                ((ConsentManager) main.consentInformation).state.formStatus.get());
        SettingsActivity settings = openSettings(main);
        View row = settings.findViewById(R.id.privacy_options);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        idle();
        assertNull(forms().d.get());
        assertFalse(logged("Retry request"));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void failedRequestIsLoggedAndAClickOnTheRowRetriesIt() {
        ConnectivityManager connectivity =
                RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        assertNotNull(network);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = start();
        idle();
        assertTrue(logged("Consent information update failed"));
        SettingsActivity settings = openSettings(main);
        View row = settings.findViewById(R.id.privacy_options);
        assertEquals(View.GONE, row.getVisibility());

        // The row is hidden, but its listener is set: a click retries once the network is back.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        row.performClick();
        row.performClick();
        assertTrue(logged("retryRequestIsInProgress=true"));
        idle();
        ConsentManager info = (ConsentManager) main.consentInformation;
        assertEquals(ConsentManager.Status.REQUIRED, info.state.formStatus.get());
        assertFalse(info.g);
        assertNotNull(forms().d.get());
        assertEquals(View.VISIBLE, openSettings(main).findViewById(R.id.privacy_options).getVisibility());
    }
}
