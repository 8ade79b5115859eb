package brightest.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;

import brightest.flashlight.activity.CompassActivity;
import brightest.flashlight.activity.MainActivity;
import cameracore.CameraProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.SensorEventBuilder;

/** Job 9: the compass, opened from the main screen's compass button. */
@RunWith(RobolectricTestRunner.class)
public class CompassTest {
    private ShadowSensorManager sensors;
    private Sensor magnetic;
    private Sensor accelerometer;

    @Before
    public void addSensors() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(magnetic);
        sensors.addSensor(accelerometer);
    }

    /** From the app's start: the compass button's intent, then the compass built from it. */
    private CompassActivity openCompass() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.flashlight_btn_glass).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CompassActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CompassActivity.class, intent).setup().get();
    }

    @Test
    public void compassButtonOpensTheCompass() {
        CompassActivity compass = openCompass();
        assertNotNull(compass.findViewById(R.id.imageViewCompass));
        assertTrue(sensors.hasListener(compass, magnetic));
        assertTrue(sensors.hasListener(compass, accelerometer));
    }

    @Test
    public void pointingEastTurnsTheDialAndReads90E() {
        CompassActivity compass = openCompass();
        // Lying flat, top edge to the east: gravity along +z, magnetic north along -x (and down).
        for (int i = 0; i < 300; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[] {0f, 0f, 9.81f}).setTimestamp(i).build(), accelerometer);
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetic)
                    .setValues(new float[] {-22f, 0f, -40f}).setTimestamp(i).build(), magnetic);
        }
        assertEquals("90° E", ((TextView) compass.findViewById(R.id.glass_activity_txt_true_north)).getText().toString());
        // The dial ends turned by -90°: its top (0, -1) points to the left (-1, 0).
        Animation dial = compass.findViewById(R.id.imageViewCompass).getAnimation();
        dial.initialize(100, 100, 100, 100);
        dial.setStartTime(0);
        Transformation end = new Transformation();
        dial.getTransformation(10_000, end);
        float[] up = {0f, -1f};
        end.getMatrix().mapVectors(up);
        assertEquals(-1f, up[0], 1e-3f);
        assertEquals(0f, up[1], 1e-3f);
    }

    @Test
    public void captureButtonShowsThePreviewBoundToViewFinderAndHidesIt() {
        shadowOf((Application) org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CompassActivity compass = openCompass();
        compass.btnCaptureImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(compass.btnCaptureImage.isSelected());
        assertEquals(View.VISIBLE, compass.viewFinder.getVisibility());
        assertSame(compass.viewFinder, CameraProvider.INSTANCE.getBoundPreview());
        assertSame(compass, CameraProvider.INSTANCE.getBoundOwner());

        compass.btnCaptureImage.performClick();
        assertFalse(compass.btnCaptureImage.isSelected());
        assertEquals(View.INVISIBLE, compass.viewFinder.getVisibility());
    }

    @Test
    public void withoutPermissionItAsksAndARefusalOffersTheAppSettings() {
        CompassActivity compass = openCompass();
        compass.btnCaptureImage.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(compass).getLastRequestedPermission();
        assertEquals(10, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        assertEquals(View.INVISIBLE, compass.viewFinder.getVisibility());

        compass.onRequestPermissionsResult(10, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(compass).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + compass.getPackageName(), settings.getDataString());
    }

    @Test
    public void backFinishes() {
        CompassActivity compass = openCompass();
        compass.findViewById(R.id.ic_compass_back).performClick();
        assertTrue(compass.isFinishing());
    }
}
