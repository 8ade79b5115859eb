/*
 * Tests the path from the main screen's quick-controller button to the flashlight service. The
 * button either sends a TOGGLE_FLASHLIGHT service intent or, without the notification permission,
 * asks for that permission first. The service switches the torch of a shadow camera and posts a
 * foreground notification, and that notification's two action intents are fed back into
 * onStartCommand. Every test runs against the same back-facing camera "0", registered in the setup
 * method, and reads the torch through the shadow CameraManager.
 */
package brightest.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import org.robolectric.RuntimeEnvironment;
import brightest.flashlight.activity.MainActivity;
import brightest.flashlight.receiver.FlashlightService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class QuickControllerTest {
    private Application app;
    private CameraManager cameraManager;

    @Before
    public void registerCamera() {
        // The camera id "0" added here is the one torch() reads, so both must use the same id.
        app = RuntimeEnvironment.getApplication();
        cameraManager = app.getSystemService(CameraManager.class);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(cameraManager).addCamera("0", characteristics);
        // The service's torch state is shared by the whole process: start each test with it off.
        if (FlashlightService.Companion.getTorchOn()) {
            // A throwaway service gets CLOSE_FLASHLIGHT, which the second test shows turns an
            // active torch off.
            start(new Intent("CLOSE_FLASHLIGHT"));
        }
    }

    /**
     * Makes the intent explicit for the service class, then runs create and one onStartCommand
     * with flags 0 and startId 1. Tests that keep going call onStartCommand on the same instance
     * with startIds 2, 3, 4, so the service and its notification carry over.
     */
    private ServiceController<FlashlightService> start(Intent intent) {
        intent.setClass(app, FlashlightService.class);
        return Robolectric.buildService(FlashlightService.class, intent).create().startCommand(0, 1);
    }

    /**
     * True while the shadow camera "0" has its torch mode enabled.
     */
    private boolean torch() {
        return shadowOf(cameraManager).getTorchMode("0");
    }

    /** Presses the quick-controller button and returns the service intent it started. */
    private Intent pressQuickController(MainActivity activity) {
        activity.findViewById(R.id.flashlight_btn_quick_controller).performClick();
        // Takes the next queued service intent off the shadow's queue, or null when the press
        // started none; the permission test depends on that null.
        return shadowOf(activity).getNextStartedService();
    }

    @Test
    public void buttonStartsTheServiceWithAnOngoingNotification() {
        // Granted before the activity is built, so the press goes straight to the service instead
        // of requesting the permission as in the last test.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started = pressQuickController(activity);
        // The notification channel must already exist once the press returns.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("FLASHLIGHT_CHANNEL_ID"));
        assertEquals("TOGGLE_FLASHLIGHT", started.getAction());

        FlashlightService service = start(started).get();
        assertTrue(torch());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(R.drawable.ic_flashlight, notification.getSmallIcon().getResId());
        // Masks the flags word with the ongoing bit: any nonzero result means the notification
        // cannot be swiped away.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The order matters: index 0 is Toggle and index 1 is Cancel, and both are used below.
        assertEquals(2, notification.actions.length);
        assertEquals("Toggle", notification.actions[0].title.toString());
        assertEquals("Cancel", notification.actions[1].title.toString());

        // Toggle puts the torch out and in again.
        Intent toggle = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        // The intent saved inside the action's pending intent is delivered directly, as if the
        // user tapped Toggle; each delivery flips the torch.
        service.onStartCommand(toggle, 0, 2);
        assertFalse(torch());
        service.onStartCommand(toggle, 0, 3);
        assertTrue(torch());

        // Cancel puts the torch out and stops the service.
        service.onStartCommand(shadowOf(notification.actions[1].actionIntent).getSavedIntent(), 0, 4);
        assertFalse(torch());
        // The companion flag is cleared too, and the setup method checks that flag.
        assertFalse(FlashlightService.Companion.getTorchOn());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void openAndCloseSwitchTheTorchOnlyWhenTheStateDiffers() {
        // Repeating OPEN or CLOSE must leave the torch as it is, unlike TOGGLE, which would flip
        // it.
        FlashlightService service = start(new Intent("OPEN_FLASHLIGHT")).get();
        assertTrue(torch());
        service.onStartCommand(new Intent("OPEN_FLASHLIGHT"), 0, 2);
        assertTrue(torch());
        service.onStartCommand(new Intent("CLOSE_FLASHLIGHT"), 0, 3);
        assertFalse(torch());
        service.onStartCommand(new Intent("CLOSE_FLASHLIGHT"), 0, 4);
        assertFalse(torch());
    }

    @Test
    public void withoutThePermissionTheButtonAsksAndTheGrantStartsTheService() {
        // Nothing grants POST_NOTIFICATIONS here, so the press must start no service and must
        // request the permission instead.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(null, pressQuickController(activity));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // The request code has to match MainActivity.notificationRequestCode, because that is how
        // the result below is recognised.
        assertEquals(MainActivity.notificationRequestCode, request.requestCode);

        // The shadow grant comes before the callback so the app's permission state agrees with the
        // GRANTED result passed in.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        // The grant alone starts the service, with no second press.
        assertEquals("TOGGLE_FLASHLIGHT", shadowOf(activity).getNextStartedService().getAction());
    }
}
