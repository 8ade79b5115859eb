/*
 * Drives the main screen and what it opens: screen light, settings, privacy policy and the rating
 * dialog. It clicks views and checks window attributes, shared preferences, started intents, and
 * the shadow vibrator, sound pool and camera. Time moves only through idle on the main looper, so
 * delayed work such as the SOS blink is checked at exact milliseconds. Screens are reached through
 * open, which checks that the click started the expected component before building it.
 */
package brightest.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import audio.SoundPlayer;
import brightest.flashlight.activity.MainActivity;
import brightest.flashlight.activity.PrivacyPolicyActivity;
import brightest.flashlight.activity.ScreenLightActivity;
import brightest.flashlight.activity.SettingsActivity;
import androidx.fragment.app.DialogFragment;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * assertStorePage expects this URI, with the store app's package as the explicit target.
     */
    private static final String STORE_PAGE = "market://details?id=brightest.flashlight";

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task due by then; idle(0) runs
        // only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static boolean pref(String name) {
        // Each setting lives in its own preferences file named like its key. The default of true
        // means an unwritten setting reads as on, so assertFalse proves a false was actually
        // stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0).getBoolean(name, true);
    }

    /** Clicks a main-screen button and builds the activity it started. */
    private static <T extends Activity> T open(Activity from, int buttonId, Class<T> cls) {
        from.findViewById(buttonId).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails unless the click started exactly the expected activity class.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The started intent is passed on, so the new activity sees whatever extras the click put
        // in it.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static int background(ScreenLightActivity light) {
        // Assumes the background layout holds a plain colour drawable and returns its ARGB int.
        return ((ColorDrawable) light.backgroundLayout.getBackground()).getColor();
    }

    private static void assertStorePage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE_PAGE, intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
    }

    @Test
    public void screenLightSetsBrightnessAndColourBlinksSosAndCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenLightActivity light = open(main, R.id.flashlight_btn_screenlight, ScreenLightActivity.class);

        light.brightnessSeekBar.setProgress(128);
        // Progress 128 on the 0–255 bar gives 128/255 ≈ 0.50196 as the window brightness.
        assertEquals(128 / 255f, light.getWindow().getAttributes().screenBrightness, 1e-6f);

        light.redSeekBar.setProgress(255);
        light.greenSeekBar.setProgress(0);
        light.blueSeekBar.setProgress(0);
        // Red 255 with green and blue 0 at full alpha is 0xFFFF0000, which equals Color.RED.
        assertEquals(Color.RED, background(light));

        View sos = light.findViewById(R.id.screenlight_btn_sos);
        sos.performClick();
        // The first blink turns the screen black at once; 99 ms later it is still black.
        idle(0);
        assertEquals(Color.BLACK, background(light));
        idle(99);
        assertEquals(Color.BLACK, background(light));
        idle(1);
        // At 100 ms the colour returns, then it alternates every 100 ms: black at 200, red at 300.
        assertEquals(Color.RED, background(light));
        idle(100);
        assertEquals(Color.BLACK, background(light));
        idle(100);
        assertEquals(Color.RED, background(light));
        // Pressed again: the blinking stops.
        sos.performClick();
        // A full second after the second press the screen still shows the chosen colour, so the
        // blinking has stopped and the colour is restored.
        idle(1000);
        assertEquals(Color.RED, background(light));

        light.findViewById(R.id.ic_screen_light_back).performClick();
        // The back icon only finishes this activity.
        assertTrue(light.isFinishing());
    }

    @Test
    public void settingsSwitchesStoreShowAndTakeEffectOnTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The camera permission and back camera "0" let the power button actually switch the
        // torch.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CameraManager cameraManager = app.getSystemService(CameraManager.class);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(cameraManager).addCamera("0", characteristics);

        // The controller is kept so main's lifecycle can be stepped by hand when settings opens
        // and closes.
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        // With the defaults the torch button vibrates and the settings button clicks.
        View power = main.findViewById(R.id.flashlight_btn_power);
        power.performClick();
        assertTrue(shadowOf(vibrator).isVibrating());
        // The second click turns the torch off; after a further second of looper time no vibration
        // is still running.
        power.performClick();
        idle(1000);
        assertFalse(shadowOf(vibrator).isVibrating());
        SettingsActivity settings = open(main, R.id.flashlight_btn_setting, SettingsActivity.class);
        // SoundPlayer.soundPool is static, so clicks on any screen are recorded on the same shadow
        // pool.
        assertTrue(shadowOf(SoundPlayer.soundPool).wasResourcePlayed(R.raw.double_bip));
        // Main is paused and stopped as a real switch to settings would do, and it is resumed
        // after settings closes.
        mainController.pause().stop();
        assertTrue(settings.soundSwitch.isChecked());
        assertTrue(settings.keepScreenSwitch.isChecked());
        assertTrue(settings.vibrationSwitch.isChecked());

        // Rows flip their switch and store; the switch itself stores too.
        settings.findViewById(R.id.touch_sound_holder).performClick();
        assertFalse(settings.soundSwitch.isChecked());
        assertFalse(pref("preferences_touch_sound"));
        settings.findViewById(R.id.vabration_holder).performClick();
        assertFalse(settings.vibrationSwitch.isChecked());
        assertFalse(pref("preferences_vabration"));
        settings.keepScreenSwitch.performClick();
        assertFalse(settings.keepScreenSwitch.isChecked());
        assertFalse(pref("preferences_keep_screen"));

        settings.findViewById(R.id.ic_settings_back).performClick();
        assertTrue(settings.isFinishing());
        // Main's window flag and click behaviour are checked only after this resume.
        mainController.restart().resume();

        // Back on the main screen: the flag is cleared, clicks are silent, the torch does not vibrate.
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Forgets the double_bip played earlier, so only the clicks below count.
        shadowOf(SoundPlayer.soundPool).clearPlayed();
        main.findViewById(R.id.flashlight_btn_lock).performClick();
        main.findViewById(R.id.flashlight_btn_lock).performClick();
        // With touch sound stored off, the clicks play no double_bip.
        assertFalse(shadowOf(SoundPlayer.soundPool).wasResourcePlayed(R.raw.double_bip));
        power.performClick();
        idle(0);
        // The torch still switches on even though vibration is off.
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
        assertFalse(shadowOf(vibrator).isVibrating());

        // Settings opened again shows the stored values.
        SettingsActivity again = open(main, R.id.flashlight_btn_setting, SettingsActivity.class);
        assertFalse(again.soundSwitch.isChecked());
        assertFalse(again.keepScreenSwitch.isChecked());
        assertFalse(again.vibrationSwitch.isChecked());
    }

    @Test
    public void settingsRateRowOpensStorePolicyRowOpensPolicyAndBackCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsActivity settings = open(main, R.id.flashlight_btn_setting, SettingsActivity.class);

        settings.findViewById(R.id.rate_us).performClick();
        // The rate row starts the store page directly from settings.
        assertStorePage(shadowOf(settings).getNextStartedActivity());

        PrivacyPolicyActivity policy = open(settings, R.id.privacy_policy, PrivacyPolicyActivity.class);
        policy.findViewById(R.id.btn_accept).performClick();
        // Accepting the policy finishes only the policy screen; settings stays until its own back
        // icon is pressed.
        assertTrue(policy.isFinishing());

        settings.findViewById(R.id.ic_settings_back).performClick();
        assertTrue(settings.isFinishing());
    }

    private static MainActivity startWithOpenNumber(int number) {
        // commit writes synchronously, so the activity built next reads this open count.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences_app_open_number", 0).edit()
                .putInt("preferences_app_open_number", number).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static DialogFragment ratingDialog(MainActivity main) {
        // Null while no rating dialog is attached to main.
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("RatingDialog2");
    }

    /** Shows the dialog on the 7th start, clicks the button and checks the dialog is gone for good. */
    private static MainActivity answerRatingDialog(int buttonId) {
        // An open count of 7 must show the dialog, as the next assertion checks.
        MainActivity main = startWithOpenNumber(7);
        DialogFragment dialog = ratingDialog(main);
        assertTrue(dialog.getDialog().isShowing());
        dialog.requireView().findViewById(buttonId).performClick();
        // Lets the dismissal queued by the click run before the fragment lookup.
        idle(0);
        assertNull(ratingDialog(main));
        // Either answer stores preferences_app_can_rate as false.
        assertFalse(pref("preferences_app_can_rate"));
        assertNull(ratingDialog(startWithOpenNumber(7)));
        // No prompt appears on later starts either, checked with open counts 7 and 22.
        assertNull(ratingDialog(startWithOpenNumber(22)));
        return main;
    }

    @Test
    public void rateNowOpensTheStorePageAndStopsThePrompts() {
        MainActivity main = answerRatingDialog(R.id.btn_rate_now);
        // Rate now leaves the store page as the next started activity.
        assertStorePage(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void neverStopsThePromptsWithoutTheStorePage() {
        MainActivity main = answerRatingDialog(R.id.btn_never);
        // Never starts no activity at all.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
