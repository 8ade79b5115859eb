package brightest.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import audio.SoundPlayer;
import brightest.flashlight.activity.MainActivity;
import brightest.flashlight.activity.ScreenLightActivity;
import brightest.flashlight.view.StrobeView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private CameraManager cameraManager;

    @Before
    public void registerCamera() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        cameraManager = app.getSystemService(CameraManager.class);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(cameraManager).addCamera("0", characteristics);
    }

    private void grantCamera() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA);
    }

    private boolean torch() {
        return shadowOf(cameraManager).getTorchMode("0");
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Drags the wheel by whole items to the left, which brings the higher values to the centre. */
    private static void drag(StrobeView wheel, int steps) {
        float itemWidth = 48 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 10, 0));
        for (int i = 1; i <= Math.abs(steps); i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 500 - Math.signum(steps) * i * itemWidth, 10, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500 - steps * itemWidth, 10, 0));
    }

    @Test
    public void startLoadsSoundsAndKeepsTheScreenOn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("0", activity.cameraId);
        assertNotEquals(0, SoundPlayer.clickSoundId);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // Every click listener plays the loaded double bip.
        activity.findViewById(R.id.flashlight_btn_lock).performClick();
        assertTrue(shadowOf(SoundPlayer.soundPool).wasResourcePlayed(R.raw.double_bip));
    }

    @Test
    public void keepScreenPreferenceOffClearsTheFlag() {
        org.robolectric.RuntimeEnvironment.getApplication()
                .getSharedPreferences("preferences_keep_screen", 0).edit()
                .putBoolean("preferences_keep_screen", false).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void powerButtonSwitchesTheTorchOnAndOff() {
        grantCamera();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View power = activity.findViewById(R.id.flashlight_btn_power);
        power.performClick();
        idle(0);
        assertTrue(torch());
        assertTrue(activity.findViewById(R.id.flashlight_btn_indicator).isSelected());
        power.performClick();
        idle(1000);
        assertFalse(torch());
        assertFalse(activity.findViewById(R.id.flashlight_btn_indicator).isSelected());
    }

    @Test
    public void wheelValueThreeFlashesEvery350msAndZeroHoldsSteady() {
        grantCamera();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        StrobeView wheel = activity.findViewById(R.id.flashlight_strobeview);
        drag(wheel, 3);
        assertEquals("3", wheel.getCurrentValue());
        assertEquals("3", ((TextView) activity.textNumberStrobe.getCurrentView()).getText().toString());
        activity.findViewById(R.id.flashlight_btn_power).performClick();
        idle(0);
        assertTrue(torch());
        idle(349);
        assertTrue(torch());
        idle(1);
        assertFalse(torch());
        idle(350);
        assertTrue(torch());
        // Back to 0: steady light.
        drag(wheel, -3);
        idle(2000);
        assertTrue(torch());
        // Destroying the screen stops the strobe.
        drag(wheel, 3);
        controller.pause().stop().destroy();
        assertFalse(activity.getHandler().hasCallbacks(activity.getStrobeRunnable()));
    }

    @Test
    public void lockButtonShowsAndHidesTheOverlay() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View lock = activity.findViewById(R.id.flashlight_btn_lock);
        View overlay = activity.findViewById(R.id.flashlight_fl_disableclick);
        lock.performClick();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        lock.performClick();
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void batteryBroadcastShowsThePercentage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100));
        idle(0);
        assertEquals("42%", ((TextView) activity.findViewById(R.id.battery_txt_percent)).getText().toString());
    }

    @Test
    public void openAndCloseIntentsSwitchOnlyWhenTheStateDiffers() {
        grantCamera();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.newIntent(new Intent("OPEN_FLASHLIGHT"));
        idle(0);
        assertTrue(torch());
        controller.newIntent(new Intent("OPEN_FLASHLIGHT"));
        idle(0);
        assertTrue(torch());
        controller.newIntent(new Intent("CLOSE_FLASHLIGHT"));
        idle(0);
        assertFalse(torch());
        controller.newIntent(new Intent("CLOSE_FLASHLIGHT"));
        idle(0);
        assertFalse(torch());
        // A strobe counts as on in its dark phase too: OPEN there keeps it, CLOSE there stops it.
        MainActivity activity = controller.get();
        drag(activity.findViewById(R.id.flashlight_strobeview), 3);
        controller.newIntent(new Intent("OPEN_FLASHLIGHT"));
        idle(350);
        assertFalse(torch());
        controller.newIntent(new Intent("OPEN_FLASHLIGHT"));
        idle(350);
        assertTrue(torch());
        idle(350);
        controller.newIntent(new Intent("CLOSE_FLASHLIGHT"));
        assertFalse(activity.getHandler().hasCallbacks(activity.getStrobeRunnable()));
        idle(350);
        assertFalse(torch());
    }

    private static AlertDialog refuseCamera(MainActivity activity) {
        activity.findViewById(R.id.flashlight_btn_power).performClick();
        idle(0);
        assertFalse(activity.getTorchOn());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        activity.onRequestPermissionsResult(0, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_DENIED});
        idle(0);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void refusedCameraOffersScreenLightOrAppSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = refuseCamera(activity);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals(MainActivity.appSettingsRequestCode, settings.requestCode);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(ScreenLightActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedCameraWithRationaleOffersSettingsOrRetry() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        AlertDialog dialog = refuseCamera(activity);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        ShadowActivity.PermissionsRequest retry = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, retry.requestedPermissions[0]);
        assertEquals(0, retry.requestCode);
        // A grant then lights the torch.
        activity.onRequestPermissionsResult(0, retry.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(torch());
    }
}
