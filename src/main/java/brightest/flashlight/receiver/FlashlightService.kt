/*
 * Switches the back camera's torch on and off through CameraManager and keeps a foreground
 * notification with toggle and stop buttons. Commands arrive as intent actions in onStartCommand:
 * TOGGLE flips the torch and posts the notification, STOP turns it off and ends the service, and
 * any other action goes to onHandleIntent, which handles explicit on and off requests. The
 * process-wide torchOn flag is the shared state every path reads before deciding to switch.
 */
package brightest.flashlight.receiver

import android.app.IntentService
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

import brightest.flashlight.R

import androidx.core.app.NotificationCompat

class FlashlightService : IntentService("FlashlightService") {
    private var cameraManager: CameraManager? = null
    private var cameraId: String? = null

    override fun onCreate() {
        super.onCreate()
        cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Picks the first camera whose lens faces back; if none does, cameraId stays null and the
        // later torch calls are skipped.
        cameraId = cameraManager!!.cameraIdList.firstOrNull { id ->
            val characteristics = cameraManager!!.getCameraCharacteristics(id)
            characteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        when (intent?.action) {
            "OPEN_FLASHLIGHT" -> if (!torchOn) {
                turnOnTorch()
            }
            "CLOSE_FLASHLIGHT" -> if (torchOn) {
                turnOffTorch()
            }
        }
    }

    /**
     * Failures are only printed and leave torchOn as it was; otherwise torchOn follows the call.
     */
    private fun turnOnTorch() {
        try {
            // With a null cameraId the let block is skipped, yet torchOn is still set.
            cameraId?.let { id ->
                cameraManager?.setTorchMode(id, true)
            }
            torchOn = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun turnOffTorch() {
        try {
            cameraId?.let { id ->
                cameraManager?.setTorchMode(id, false)
            }
            torchOn = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Because this override does not call super, IntentService's worker queue is bypassed and
     * onHandleIntent runs here directly, on the thread that delivers onStartCommand.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "TOGGLE_FLASHLIGHT" -> {
                if(torchOn) {
                    turnOffTorch()
                }
                else {
                    turnOnTorch()
                }
                // Thiết lập thông báo chân trang và nút bấm
                val notificationBuilder = NotificationCompat.Builder(this, "FLASHLIGHT_CHANNEL_ID")
                notificationBuilder.apply {
                    setSmallIcon(R.drawable.ic_flashlight)
                    setOngoing(true)
                }

                // Thêm nút bấm để bật/tắt đèn pin
                val toggleFlashlightIntent = Intent(this, FlashlightService::class.java).apply {
                    action = "TOGGLE_FLASHLIGHT"
                }
                // Android 12 and later require a mutability flag on PendingIntents; request codes
                // 0 and 1 keep the toggle and stop intents apart.
                val toggleFlashlightPendingIntent = PendingIntent.getService(
                    this,
                    0,
                    toggleFlashlightIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                notificationBuilder.addAction(R.drawable.ic_toggle_flashlight, getString(R.string.toggle_flashlight), toggleFlashlightPendingIntent)

                // Thêm nút bấm để thoát chế độ đèn pin
                val cancelFlashlightIntent = Intent(this, FlashlightService::class.java).apply {
                    action = "STOP_SERVICE"
                }
                val cancelFlashlightPendingIntent = PendingIntent.getService(
                    this,
                    1,
                    cancelFlashlightIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                notificationBuilder.addAction(R.drawable.ic_cancel, getString(R.string.cancel), cancelFlashlightPendingIntent)

                val notification = notificationBuilder.build()

                // Notification ID 1 is reused on every toggle, so each call replaces the same
                // notification instead of adding another.
                startForeground(1, notification)
            }
            "STOP_SERVICE" -> {
                // Dừng dịch vụ
                if (torchOn) {
                    turnOffTorch()
                }
                stopSelf()
            }
            else -> onHandleIntent(intent)
        }
        // START_STICKY lets the system restart the service after it is killed, redelivering a null
        // intent, which falls to onHandleIntent and matches no branch.
        return START_STICKY
    }

    companion object {
        /**
         * Starts false in each new process, whatever the hardware torch state, and only this
         * service can change it; other code may read it.
         */
        var torchOn: Boolean = false
            private set
    }
}
