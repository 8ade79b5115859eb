/*
 * Shows a compass dial and heading label alongside a camera preview view, with a banner ad in a
 * container. Accelerometer and magnetometer readings arrive in onSensorChanged and are low-pass
 * filtered into two arrays that persist between events. Each event turns them into a heading that
 * drives both a rotating dial image and a degree-plus-direction label. Sensor listening follows
 * onResume and onPause, and the ad view follows the activity's lifecycle. startCamera, which
 * onRequestPermissionsResult calls after a grant, gets a shared camera instance under a
 * process-wide lock and passes the result to a listener on the main thread.
 */
package brightest.flashlight.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.camera.view.PreviewView

import app.listeners.ActivityClickListener
import app.listeners.AppSettingsDialogListener
import app.listeners.CompassAdLayoutListener
import app.listeners.DismissDialogListener
import app.listeners.MultiActionClickListener

import com.google.android.gms.ads.AdView

import androidx.appcompat.app.AppCompatActivity

import brightest.flashlight.R

import callbacks.ListenerRunnable
import callbacks.TransformFunction

import cameracore.CameraHolder
import cameracore.CameraLog
import cameracore.CameraSetup

import androidx.core.content.ContextCompat

import com.google.common.util.concurrent.Futures

import com.google.common.base.Preconditions
import com.google.common.util.concurrent.MoreExecutors

import java.util.concurrent.ExecutionException

class CompassActivity : AppCompatActivity(), SensorEventListener {

    private var compassImageView: ImageView? = null
    private lateinit var sensorManager: SensorManager
    /**
     * Last angle given to the dial animation, in degrees; it is never wrapped to 0–360, so it can
     * grow past ±360 as the phone keeps turning, which lets every step be a short turn.
     */
    private var currentRotation = 0f
    // Hệ số làm mượt (trọng số của giá trị cũ khi lọc giá trị cảm biến)
    private val smoothingFactor = 0.97f
    private lateinit var trueNorthText: TextView
    lateinit var adView: AdView
    lateinit var frameLayout: FrameLayout
    lateinit var btnCaptureImage: ImageView
    lateinit var viewFinder: PreviewView
    /**
     * Exposed as a plain JVM field so non-Kotlin code can read and set it without accessors;
     * nothing in this class reads it.
     */
    @JvmField var adLoaded = false


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code defined in the companion is handled; any other code gets just the
        // superclass call.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (allPermissionsGranted()) {
                startCamera()
            } else {
                // When any required permission is still missing, the camera is not started and a
                // dialog explains why; the positive button uses the shared DismissDialogListener
                // instance and the negative one an AppSettingsDialogListener bound to this
                // activity.
                val builder = AlertDialog.Builder(this)
                builder.setMessage(getString(R.string.msg_explain_permission_camera_for_glass))
                    .setPositiveButton(
                        getString(R.string.string_ok),
                        DismissDialogListener.INSTANCE
                    )
                    .setNegativeButton(
                        getString(R.string.st_title),
                        AppSettingsDialogListener(this)
                    )
                builder.show()
            }
        }
    }

    @SuppressLint("WrongConstant")
    override fun onStart() {
        super.onStart()
        // The preference file and key share one name and default to true, so the screen stays on
        // until false is stored; rerunning this in every onStart applies a changed setting when
        // the user comes back.
        if (getSharedPreferences("preferences_keep_screen", MODE_PRIVATE).getBoolean("preferences_keep_screen", true)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    companion object {
        /**
         * Must match the code passed when the permission is requested, since
         * onRequestPermissionsResult ignores any other value.
         */
        const val REQUEST_CODE_PERMISSIONS = 10
        @JvmField val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
    }

    /**
     * The whole lookup-or-create step runs inside the CameraHolder.LOCK block, so two callers
     * cannot both configure or initialize the shared instance.
     */
    fun startCamera() {
        // Lấy instance camera dùng chung; cấu hình và khởi tạo lại nếu chưa có hoặc lần trước bị lỗi
        val cameraInstanceFuture = synchronized(CameraHolder.LOCK) {
            val isConfigured = CameraHolder.configProvider != null
            var future = CameraHolder.currentInstance()
            // A finished future is checked by calling get(); success keeps it, while an
            // ExecutionException means the last attempt failed, so the instance is shut down and
            // future is cleared to force a fresh start below.
            if (future.isDone) {
                try {
                    future.get()
                } catch (e: InterruptedException) {
                    throw RuntimeException(
                        "Unexpected thread interrupt. Should not be possible since future is already complete.",
                        e
                    )
                } catch (e: ExecutionException) {
                    CameraHolder.shutdownInstance()
                    future = null
                }
            }
            if (future == null) {
                // Configuration happens at most once while a provider is stored: the provider
                // found from this context goes into CameraHolder, and an optional minimum log
                // level from its config is copied into CameraLog.
                if (!isConfigured) {
                    val provider = CameraHolder.findConfigProvider(this)
                        ?: throw IllegalStateException("CameraX is not configured properly. The most likely cause is you did not include a default implementation in your build such as 'camera-camera2'.")
                    // Re-checks the holder inside the lock and throws IllegalStateException with
                    // this message if a provider is already set.
                    Preconditions.checkState(
                        CameraHolder.configProvider == null,
                        "CameraX has already been configured. To use a different configuration, shutdown() must be called."
                    )
                    CameraHolder.configProvider = provider
                    val setup = provider.cameraXConfig
                    val minLogLevel: Int? = setup.getConfig().getOption(CameraSetup.MIN_LOG_LEVEL_OPTION, null)
                    if (minLogLevel != null) {
                        CameraLog.minLogLevel = minLogLevel
                    }
                }
                CameraHolder.initializeInstance(this)
                future = CameraHolder.currentInstance()
            }
            future
        }
        // The transform runs on whichever thread completes the future, while the listener is
        // posted to the main executor so it runs on the UI thread.
        val cameraProvider = Futures.transform(cameraInstanceFuture, TransformFunction(this, 3), MoreExecutors.directExecutor())
        cameraProvider.addListener(ListenerRunnable(cameraProvider, this, 4), ContextCompat.getMainExecutor(this))
    }


    @SuppressLint("WrongViewCast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compass)
        this.window.statusBarColor = this.getColor(R.color.background_down)
        this.window.navigationBarColor = this.getColor(R.color.background_down)
        compassImageView = findViewById(R.id.imageViewCompass)
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager

        val exit = findViewById<ImageButton>(R.id.ic_compass_back)
        exit.setOnClickListener(ActivityClickListener(this, 0))

        // Khởi tạo TextView cho hướng Bắc đúng
        trueNorthText = findViewById(R.id.glass_activity_txt_true_north)
        viewFinder = findViewById(R.id.viewFinder)
        btnCaptureImage = findViewById(R.id.btnCaptureImage)

        btnCaptureImage.setOnClickListener(
            MultiActionClickListener(this, 0)
        )
        // Khởi tạo AdView
        adView = AdView(this)
        frameLayout = findViewById(R.id.ad_compass_view_container)
        // The ad view is built in code and placed into the layout container; what happens on
        // layout is left to CompassAdLayoutListener, which receives this activity.
        frameLayout.addView(adView)
        frameLayout.viewTreeObserver.addOnGlobalLayoutListener(
            CompassAdLayoutListener(this)
        )
    }

    override fun onDestroy() {
        // adView is lateinit and set in onCreate, which runs before onPause, onResume and
        // onDestroy, so these calls find it initialized.
        adView.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        adView.pause()
        super.onPause()
        // Unregistering this listener removes both sensor registrations made in onResume at once,
        // so no readings arrive while paused.
        sensorManager.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Both sensors report to this one listener, and onSensorChanged tells them apart by sensor
        // type; SENSOR_DELAY_GAME delivers readings faster than the default UI rate.
        sensorManager.registerListener(
            this,
            sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
            SensorManager.SENSOR_DELAY_GAME
        )
        sensorManager.registerListener(
            this,
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            SensorManager.SENSOR_DELAY_GAME
        )
        adView.resume()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * Filtered sensor vectors carried between events; they start at zero, so the first readings
     * are only pulled in gradually.
     */
    private var accelerometerValues = FloatArray(3)
    private var geomagneticValues = FloatArray(3)


    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null)
            return
        // Exponential smoothing: new = 0.97 × old + 0.03 × reading. From zero, a steady reading of
        // 9.8 gives about 0.29 after one event and about 95% of 9.8 after 100 events, since
        // 0.97^100 ≈ 0.048.
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            accelerometerValues[0] = (smoothingFactor * accelerometerValues[0]) + (1 - smoothingFactor) * event.values[0]
            accelerometerValues[1] = (smoothingFactor * accelerometerValues[1]) + (1 - smoothingFactor) * event.values[1]
            accelerometerValues[2] = (smoothingFactor * accelerometerValues[2]) + (1 - smoothingFactor) * event.values[2]
        }
        if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagneticValues[0] = (smoothingFactor * geomagneticValues[0]) + (1 - smoothingFactor) * event.values[0]
            geomagneticValues[1] = (smoothingFactor * geomagneticValues[1]) + (1 - smoothingFactor) * event.values[1]
            geomagneticValues[2] = (smoothingFactor * geomagneticValues[2]) + (1 - smoothingFactor) * event.values[2]
        }
        // The heading is rebuilt from both filtered vectors on every event, whichever sensor
        // fired.
        val R = FloatArray(9)
        val I = FloatArray(9)
        // getRotationMatrix returns false when the vectors cannot give an orientation, such as
        // while the filtered acceleration is still too small, and then the dial and label are left
        // unchanged.
        if (SensorManager.getRotationMatrix(R, I, accelerometerValues, geomagneticValues)) {
            val orientation = FloatArray(3)
            SensorManager.getOrientation(R, orientation)
            // orientation[0] is the azimuth in radians within −π..π, so degree spans −180..180,
            // with 0 at magnetic north and positive values toward east.
            val azimuth = orientation[0]
            val degree = Math.toDegrees(azimuth.toDouble()).toFloat()
            // The image turns by -degree so its north mark stays on north; fillAfter keeps the
            // final angle after the 200 ms animation.
            // The target is taken within 180° of the current angle, so crossing south turns the
            // dial the short way.
            val targetRotation = currentRotation + Math.IEEEremainder((-degree - currentRotation).toDouble(), 360.0).toFloat()
            val rotateAnimation = RotateAnimation(
                currentRotation, targetRotation,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            rotateAnimation.duration = 200
            rotateAnimation.fillAfter = true
            compassImageView?.startAnimation(rotateAnimation)
            // Worked case: currentRotation 170 and heading 170° give −degree −170;
            // IEEEremainder(−340, 360) is 20, so the target is 190 and the dial turns 20° instead
            // of 340°.
            currentRotation = targetRotation
            // Tính toán hướng Bắc đúng
            val trueNorth = if (degree < 0) {
                360 + degree
            } else {
                degree
            }
            // Each label covers a 45° sector centred on its direction, and the last branch folds
            // 337.5..360 back into N; for example 350 gives "350° N" and 30 gives "30° NE".
            val trueNorthLabel = String.format("%.0f° %s", trueNorth,
                when {
                    trueNorth < 22.5 -> "N"
                    trueNorth < 67.5 -> "NE"
                    trueNorth < 112.5 -> "E"
                    trueNorth < 157.5 -> "SE"
                    trueNorth < 202.5 -> "S"
                    trueNorth < 247.5 -> "SW"
                    trueNorth < 292.5 -> "W"
                    trueNorth < 337.5 -> "NW"
                    else -> "N"
                })
            // Hiển thị hướng Bắc đúng trên TextView
            trueNorthText.text = trueNorthLabel
        }
    }

        /**
         * Checked against the base context; all() returns true for an empty array, so only listed
         * permissions are ever required.
         */
        fun allPermissionsGranted(): Boolean =
            REQUIRED_PERMISSIONS.all {
                ContextCompat.checkSelfPermission(baseContext, it) == PackageManager.PERMISSION_GRANTED
            }
}
