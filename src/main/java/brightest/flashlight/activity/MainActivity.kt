/*
 * Drives the camera torch as either a steady light or a strobe, and runs banner, interstitial and
 * consent ad flows alongside it. Taps and intents funnel into toggleFlashlight, which plays
 * feedback and then stops, starts or asks for camera permission; the strobe wheel's value decides
 * between a steady torch and strobeRunnable. The strobe is a self-reposting runnable on a shared
 * handler, and turnOffTorch cancels it, so the runnable must repost only after it toggles. torchOn
 * tracks the hardware at each moment while userTorchOn holds what the user asked for, so wheel
 * changes can resume or restart light. Lifecycle callbacks pair up: onResume registers the battery
 * receiver and resumes the ad countdown, and onPause undoes both.
 */
package brightest.flashlight.activity

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import audio.SoundPlayer
import brightest.flashlight.R
import brightest.flashlight.receiver.FlashlightService
import brightest.flashlight.view.StrobeView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import consent.ConsentSuccessListener
import core.ContextHolder
import dialogs.SettingsFragment
import handlers.ConsentFailureListener
import app.listeners.ActivityClickListener
import app.listeners.AdCountDownTimer
import app.listeners.AppSettingsResultListener
import app.listeners.LockToggleListener
import app.listeners.MainAdLayoutListener
import app.listeners.MainClickListener
import app.listeners.MainDialogClickListener
import app.listeners.MainNoOpAdListener
import app.listeners.MenuClickListener
import app.listeners.NavigationClickListener
import app.listeners.NoopTouchListener
import app.listeners.PrivacyPolicyClickListener
import app.listeners.SettingsClickListener
import sound.SoundLoadListener

/**
 * Implements the strobe wheel's two callbacks: onWheelItemSelected only gives sound and label
 * feedback, while onWheelItemChanged changes the light.
 */
class MainActivity : AppCompatActivity(), StrobeView.OnWheelItemSelectedListener {

    companion object {
        /**
         * These codes route the two kinds of result through onRequestPermissionsResult, so each
         * must stay distinct from the others.
         */
        const val notificationRequestCode = 1234
        const val cameraRequestCode = 0
        const val appSettingsRequestCode = 104

        // ==================== Notification ====================
        @JvmStatic
        fun setupNotificationChannel(activity: MainActivity) {
            // The preference file and key share one name, and the default of true keeps the click
            // sound on until a setting turns it off.
            if (activity.getSharedPreferences(
                    "preferences_touch_sound",
                    Activity.MODE_PRIVATE
                ).getBoolean("preferences_touch_sound", true)
            ) {
                SoundPlayer.soundPool?.play(SoundPlayer.toggleSoundId, 1f, 1f, 1, 0, 1f)
            }

            // Notification channels exist only from Android 8.0, and re-creating a channel with
            // the same id does not add a second one, so this can run on every call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = activity.getString(R.string.channel_name)
                val description = activity.getString(R.string.channel_description)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel("FLASHLIGHT_CHANNEL_ID", name, importance).apply {
                    this.description = description
                }
                val notificationManager =
                    activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }

            // From Android 13, posting notifications needs a runtime grant. Without it the request
            // is sent and the service is started later from onRequestPermissionsResult with
            // notificationRequestCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    notificationRequestCode
                )
                return
            }

            // Reached on versions before Android 13 or when the notification permission is already
            // granted.
            activity.startFlashlightService()
        }
    }

    // ==================== Flashlight state ====================
    var torchOn = false
    /**
     * Unlike torchOn, this holds the user's wish: during a strobe torchOn flips on every tick
     * while userTorchOn stays true, which lets onWheelItemChanged decide whether to relight or
     * restart the strobe.
     */
    var userTorchOn = false
    /**
     * Half of one strobe cycle; onWheelItemChanged sets it to (10 - value) * 50, so wheel value 9
     * gives 50 ms on and 50 ms off, ten flashes a second.
     */
    var strobeDelayMs = 50L
    @JvmField var screenOpenCount = 2
    /**
     * Created while the activity is constructed, so it posts to that thread's looper and
     * strobeRunnable can touch views from there.
     */
    val handler = Handler()

    // ==================== Camera ====================
    lateinit var cameraManager: CameraManager
    /**
     * Assigned in onCreate from the first id the camera service lists; it stays unset when that
     * list is empty.
     */
    lateinit var cameraId: String

    // ==================== UI views ====================
    lateinit var btnFlashlightPower: AppCompatImageView
    lateinit var btnFlashlightIndicator: AppCompatImageView
    lateinit var strobeView: StrobeView
    lateinit var textNumberStrobe: TextSwitcher

    // ==================== Auto-off timer ====================
    var adTimer: CountDownTimer? = null
    /**
     * onPause leaves this flag alone, so onResume can tell that a countdown was in progress and
     * restart it.
     */
    @JvmField var adTimerRunning = false
    @JvmField var adTimerRemainingMs: Long = 0L

    // ==================== Strobe runnable ====================
    val strobeRunnable: Runnable = object : Runnable {
        override fun run() {
            if (torchOn) {
                turnOffTorch()
            } else {
                turnOnTorch()
            }
            // The repost must come after the toggle: turnOffTorch removes pending strobe
            // callbacks, so posting first would let an off tick cancel its own next tick and end
            // the strobe.
            handler.postDelayed(this, strobeDelayMs)
        }
    }

    // ==================== Battery receiver ====================
    val batteryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val level = intent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
            val scale = intent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
            // The float division keeps the fraction, e.g. level 45 and scale 100 give 45.0, where
            // integer division would give 0. If the intent is null, both values default to -1 and
            // the text reads 100%.
            val battery = level / scale.toFloat() * 100
            val batteryPct = findViewById<TextView>(R.id.battery_txt_percent)
            // toInt truncates, so 45.9 shows as 45%.
            batteryPct.text = "${battery.toInt()}%"
        }
    }

    // ==================== Ads (UMP + AdMob) ====================
    lateinit var consentInformation: ConsentInformation
    lateinit var adView: AdView
    lateinit var frameLayout: FrameLayout
    lateinit var btnAd: AppCompatImageView
    @JvmField var adLoaded = false
    /**
     * Set by scheduleAdRefresh and cleared by both load callbacks, so a second load is not started
     * while one is in flight.
     */
    var adLoading = false

    /**
     * The old timer is cancelled before it is replaced, so only one countdown ticks. The full
     * duration is stored as the time remaining, which is what onResume uses if nothing updates it
     * first.
     */
    fun startAdTimer(durationMs: Long) {
        adTimerRunning = true
        adTimerRemainingMs = durationMs
        adTimer?.cancel()
        adTimer = AdCountDownTimer(durationMs, this).apply { start() }
    }

    fun toggleFlashlight() {
        if (getSharedPreferences(
                "preferences_touch_sound",
                Activity.MODE_PRIVATE
            ).getBoolean("preferences_touch_sound", true)
        ) {
            SoundPlayer.soundPool?.play(SoundPlayer.toggleSoundId, 1f, 1f, 1, 0, 1f)
        }

        // Short vibration feedback
        if (getSharedPreferences(
                "preferences_vabration",
                Activity.MODE_PRIVATE
            ).getBoolean("preferences_vabration", true)
        ) {
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (vibrator.hasVibrator()) {
                // VibrationEffect exists only from Android 8.0; older versions use the plain
                // duration overload, and both vibrate for 200 ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    vibrator.vibrate(200)
                }
            }
        }

        // A pending strobe counts as on even between flashes, when torchOn is false. Callbacks are
        // removed before the torch is switched off so no queued tick relights it, and clearing
        // userTorchOn stops wheel changes from restarting the light.
        if (torchOn || handler.hasCallbacks(strobeRunnable)) {
            handler.removeCallbacks(strobeRunnable)
            turnOffTorch()
            btnFlashlightPower.setImageResource(R.drawable.button_up)
            userTorchOn = false
            return
        }

        // Without the camera grant, this call only sends the request; if the grant arrives,
        // onRequestPermissionsResult turns on a steady torch whatever the wheel shows.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), cameraRequestCode)
        } else {
            // Wheel value 0 means a steady light and any other value a strobe.
            val currentValue = strobeView.getCurrentValue().toInt()
            if (torchOn) {
                turnOffTorch()
            } else if (currentValue == 0) {
                turnOnTorch()
            } else {
                // The first tick finds torchOn false, so it turns the torch on, and that also sets
                // userTorchOn.
                handler.post(strobeRunnable)
            }

            // For a strobe, torchOn is still false here because the runnable has not run yet; its
            // first turnOnTorch then sets the indicator on.
            updateIndicator(torchOn)
        }
    }

    /**
     * State changes only after setTorchMode succeeds, so any failure leaves torchOn false and the
     * power icon up. Catch order matters: the two specific exceptions go to their own error
     * helpers before the general catch. Strobe ticks call this too, so each on-flash sets
     * userTorchOn again.
     */
    fun turnOnTorch() {
        try {
            cameraManager.setTorchMode(cameraId, true)
            torchOn = true
            btnFlashlightPower.setImageResource(R.drawable.button_hover)
            userTorchOn = true
            updateIndicator(true)
        } catch (e: CameraAccessException) {
            showCameraAccessError()
        } catch (e: IllegalArgumentException) {
            showIllegalArgumentError()
        } catch (e: Exception) {
            Log.e("Flashlight", "Exception: " + e.message)
            showToast(getString(R.string.exception))
            torchOn = false
            btnFlashlightPower.setImageResource(R.drawable.button_up)
        }
    }

    /**
     * Gives feedback only; the strobe rate itself changes in onWheelItemChanged. The TextSwitcher
     * animates the label with the push-up animations set in onCreate.
     */
    override fun onWheelItemSelected(view: StrobeView, position: Int) {
        if (getSharedPreferences(
                "preferences_touch_sound",
                Activity.MODE_PRIVATE
            ).getBoolean("preferences_touch_sound", true)
        ) {
            SoundPlayer.soundPool?.play(SoundPlayer.adjustSoundId, 1f, 1f, 1, 0, 1f)
        }
        textNumberStrobe.setText(view.items[position])
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Consent information
        try {
            // Any exception from the consent request is caught and dropped, so a consent failure
            // cannot stop the activity from starting.
            val params = ConsentRequestParameters.Builder().build()
            consentInformation = UserMessagingPlatform.getConsentInformation(this)
            consentInformation.requestConsentInfoUpdate(
                this,
                params,
                ConsentSuccessListener(this),
                ConsentFailureListener.instance
            )
        } catch (e: Exception) {
        }

        // App-wide singleton bound to the application context
        // Double-checked locking creates the holder once. It uses the application context, so the
        // singleton never keeps this activity alive.
        if (ContextHolder.instance == null) {
            synchronized(ContextHolder) {
                if (ContextHolder.instance == null) {
                    ContextHolder.instance = ContextHolder(applicationContext)
                }
            }
        }

        MobileAds.initialize(this, MainNoOpAdListener.INSTANCE)

        // Audio setup
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Raises the alarm stream volume by one step on each onCreate.
        audioManager.adjustStreamVolume(AudioManager.STREAM_ALARM, AudioManager.ADJUST_RAISE, 100)
        val attributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        // The pool lives in SoundPlayer so the static setupNotificationChannel can use it too, and
        // up to five sounds can overlap. It must be built before the load calls below.
        SoundPlayer.soundPool = SoundPool.Builder()
            .setAudioAttributes(attributes)
            .setMaxStreams(5)
            .build()
        SoundPlayer.soundPool?.setOnLoadCompleteListener(SoundLoadListener.instance)
        // Loading is asynchronous, so a play issued before loading finishes may be silent; if the
        // pool is null, the id falls back to 0.
        SoundPlayer.toggleSoundId = SoundPlayer.soundPool?.load(this, R.raw.sound_toggle, 1) ?: 0
        SoundPlayer.adjustSoundId = SoundPlayer.soundPool?.load(this, R.raw.adjustment_move, 1) ?: 0
        SoundPlayer.clickSoundId = SoundPlayer.soundPool?.load(this, R.raw.double_bip, 1) ?: 0

        window.statusBarColor = getColor(R.color.background_down)
        window.navigationBarColor = getColor(R.color.background_down)

        cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        if (cameraManager.cameraIdList.isNotEmpty()) {
            cameraId = cameraManager.cameraIdList[0]
        }

        // Flashlight UI
        btnFlashlightIndicator = findViewById(R.id.flashlight_btn_indicator)
        btnFlashlightPower = findViewById(R.id.flashlight_btn_power)
        btnFlashlightPower.setOnClickListener(ActivityClickListener(this, 1))

        // Strobe wheel
        strobeView = findViewById(R.id.flashlight_strobeview)
        strobeView.setOnWheelItemSelectedListener(this)
        textNumberStrobe = findViewById(R.id.flashlight_txt_numberstrobe)
        textNumberStrobe.setInAnimation(this, R.anim.push_up_in)
        textNumberStrobe.setOutAnimation(this, R.anim.push_up_out)

        // Touch handling for the strobe wheel
        strobeView.setOnTouchListener(NoopTouchListener.instance)

        // Screenlight button
        findViewById<AppCompatImageView>(R.id.flashlight_btn_screenlight)
            .setOnClickListener(MenuClickListener(this, 0))

        // Nav button
        val btnGlass = findViewById<AppCompatImageView>(R.id.flashlight_btn_glass)
        btnGlass.setOnClickListener(NavigationClickListener(this, 0))

        // Settings
        findViewById<AppCompatImageView>(R.id.flashlight_btn_setting)
            .setOnClickListener(SettingsClickListener(this, 0))

        // Rate dialog
        if (getSharedPreferences(
                "preferences_app_can_rate",
                Activity.MODE_PRIVATE
            ).getBoolean("preferences_app_can_rate", true)
        ) {
            // The dialog shows when the stored count mod 15 is 7. The count starts at 1 and goes
            // up once per onCreate after this check, so the 7th, 22nd and 37th launch show it. The
            // count only advances while the can-rate flag is true.
            if (getSharedPreferences(
                    "preferences_app_open_number",
                    Activity.MODE_PRIVATE
                ).getInt("preferences_app_open_number", 1) % 15 == 7
            ) {
                SettingsFragment()
                    .show(supportFragmentManager, "RatingDialog2")
            }
            var openNumber = getSharedPreferences(
                "preferences_app_open_number",
                Activity.MODE_PRIVATE
            ).getInt("preferences_app_open_number", 1)
            openNumber++
            val editor = getSharedPreferences(
                "preferences_app_open_number",
                Activity.MODE_PRIVATE
            ).edit()
            editor.putInt("preferences_app_open_number", openNumber)
            editor.apply()
        }

        // Lock controller
        val btnFlashlightLock = findViewById<AppCompatImageView>(R.id.flashlight_btn_lock)
        val flLock = findViewById<FrameLayout>(R.id.flashlight_fl_disableclick)
        btnFlashlightLock.setOnClickListener(
            LockToggleListener(this, flLock, btnFlashlightLock)
        )

        // Quick controller
        findViewById<AppCompatImageView>(R.id.flashlight_btn_quick_controller)
            .setOnClickListener(MainClickListener(this))

        // Ad banner container
        adView = AdView(this)
        frameLayout = findViewById(R.id.ad_view_container)
        frameLayout.addView(adView)
        frameLayout.viewTreeObserver.addOnGlobalLayoutListener(MainAdLayoutListener(this))

        // Ad button
        btnAd = findViewById(R.id.flashlight_btn_ad)
        btnAd.visibility = View.INVISIBLE
        btnAd.setOnClickListener(
            PrivacyPolicyClickListener(this, 0)
        )

        // Schedule first ad load
        scheduleAdRefresh()
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == notificationRequestCode) {
            // An empty result array counts as a denial; on denial the service is simply not
            // started.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startFlashlightService()
                }
            }
        } else if (requestCode == cameraRequestCode) {
            if (grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                // The grant always gives a steady torch here, even when the wheel is set to a
                // strobe.
                turnOnTorch()
            } else {
                // A false rationale after a denial usually means the system will not ask again, so
                // that dialog offers the app settings in place of a retry. Both dialogs are
                // non-cancellable, so the user must pick a button.
                val shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.CAMERA
                )
                if (!shouldShow) {
                    val dialog = AlertDialog.Builder(this)
                    dialog.setIcon(R.drawable.ic_warning)
                    dialog.setTitle(getString(R.string.warning_title))
                    dialog.setMessage(getString(R.string.msg_explain_permission_camera))
                    dialog.setCancelable(false)
                    dialog.setPositiveButton(
                        R.string.string_ok,
                        MainDialogClickListener(
                            this,
                            1
                        )
                    )
                    dialog.setNegativeButton(
                        R.string.st_title,
                        AppSettingsResultListener(this)
                    )
                    dialog.show()
                } else {
                    val dialog = AlertDialog.Builder(this)
                    dialog.setTitle(getString(R.string.warning_title))
                    dialog.setMessage(getString(R.string.msg_explain_permission_camera))
                    dialog.setCancelable(false)
                    dialog.setPositiveButton(
                        R.string.st_title,
                        AppSettingsResultListener(
                            this
                        )
                    )
                    dialog.setNegativeButton(
                        R.string.button_retry,
                        MainDialogClickListener(
                            this,
                            0
                        )
                    )
                    dialog.show()
                }
            }
        }
    }

    public override fun onStart() {
        super.onStart()
        // Checked on every start with a default of true, so a change made in settings applies when
        // the user comes back.
        if (getSharedPreferences(
                "preferences_keep_screen",
                Activity.MODE_PRIVATE
            ).getBoolean("preferences_keep_screen", true)
        ) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Resets torchOn and the power icon but leaves userTorchOn as it was.
     */
    fun showIllegalArgumentError() {
        Log.e("Flashlight", "Illegal argument: $cameraId")
        showToast(getString(R.string.exception_illegal_argument))
        torchOn = false
        btnFlashlightPower.setImageResource(R.drawable.button_up)
    }

    /**
     * Both callbacks clear adLoading, so a later scheduleAdRefresh can try again after a failure
     * or after the loaded ad is used.
     */
    fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            this,
            "ca-app-pub-0000000000000000/0000000000",
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d("ContentValues", loadAdError.message)
                    interstitialAd = null
                    adLoading = false
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    Log.d("ContentValues", "Ad was loaded.")
                    interstitialAd = ad
                    adLoading = false
                }
            }
        )
    }

    @JvmField var interstitialAd: InterstitialAd? = null

    /**
     * The content callback is attached before show. Dismissal clears the reference and starts the
     * next load at once; a failure to show only clears it, leaving the next scheduleAdRefresh to
     * load again.
     */
    fun showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d("ContentValues", "Ad was dismissed.")
                    interstitialAd = null
                    loadInterstitialAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d("ContentValues", "Ad failed to show.")
                    interstitialAd = null
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d("ContentValues", "Ad showed fullscreen content.")
                }
            })
            interstitialAd?.show(this)
        } else {
            // No ad is ready, so this starts a load if none is pending and restarts the 15-second
            // countdown.
            scheduleAdRefresh()
        }
    }

    fun startFlashlightService() {
        val intent = Intent(this, FlashlightService::class.java)
        intent.action = "TOGGLE_FLASHLIGHT"
        startService(intent)
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    // Loads an interstitial if none is pending, hides the ad button and restarts the timer
    fun scheduleAdRefresh() {
        // Both checks are needed: adLoading blocks a load while one is in flight, and a non-null
        // interstitialAd means an ad is already waiting to be shown.
        if (!adLoading && interstitialAd == null) {
            adLoading = true
            loadInterstitialAd()
        }
        btnAd.visibility = View.INVISIBLE
        // 15000 ms is a 15-second countdown, started afresh on each call.
        startAdTimer(15000L)
    }

    // Ad lifecycle
    override fun onDestroy() {
        // The banner is destroyed and the strobe stopped before the activity is torn down.
        adView.destroy()
        handler.removeCallbacks(strobeRunnable)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // OPEN and CLOSE only toggle when the state differs, so repeating the same intent does not
        // flip the light back. A pending strobe counts as on, as in toggleFlashlight.
        when (intent?.action) {
            "OPEN_FLASHLIGHT" -> if (!torchOn && !handler.hasCallbacks(strobeRunnable)) {
                toggleFlashlight()
            }
            "CLOSE_FLASHLIGHT" -> if (torchOn || handler.hasCallbacks(strobeRunnable)) {
                toggleFlashlight()
            }
        }
    }

    override fun onPause() {
        adView.pause()
        // The timer is cancelled while paused; onResume starts it again with the time left at its
        // last tick.
        adTimer?.cancel()
        super.onPause()
        // This pairs with the registration in onResume, so the receiver is registered at most once
        // at a time.
        unregisterReceiver(batteryReceiver)
    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current level
        // at once and the percentage fills in without waiting for a change.
        registerReceiver(batteryReceiver, intentFilter)
        adView.resume()
        // A countdown that had already finished is not restarted.
        if (adTimerRunning) startAdTimer(adTimerRemainingMs)
    }

    fun showCameraAccessError() {
        Log.e("Flashlight", "Camera access exception")
        showToast(getString(R.string.exception_camera_access))
        torchOn = false
        btnFlashlightPower.setImageResource(R.drawable.button_up)
    }

    fun updateIndicator(on: Boolean) {
        btnFlashlightIndicator.isSelected = on
    }

    /**
     * Removing strobe callbacks first means any off call also ends a strobe; strobeRunnable still
     * works because it reposts after this returns. userTorchOn and the power icon are left to
     * callers, and only camera-access and illegal-argument errors are caught here.
     */
    fun turnOffTorch() {
        try {
            handler.removeCallbacks(strobeRunnable)
            cameraManager.setTorchMode(cameraId, false)
            torchOn = false
            updateIndicator(false)
        } catch (e: CameraAccessException) {
            showCameraAccessError()
        } catch (e: IllegalArgumentException) {
            showIllegalArgumentError()
        }
    }

    /**
     * The item text must parse as an integer. Value 0 stops the strobe; any other value sets the
     * rate and restarts the strobe only if the user had the light on, so turning the wheel while
     * off never lights the torch.
     */
    override fun onWheelItemChanged(view: StrobeView, position: Int) {
        val item = view.items[position]
        val value = item.toInt()
        if (value == 0) {
            handler.removeCallbacks(strobeRunnable)
            // After the strobe stops, the torch stays in whatever state its last tick left; if
            // that tick was off and the user wants light, it is turned back on.
            if (!torchOn && userTorchOn) {
                turnOnTorch()
            }
        } else {
            // For example, value 1 gives 450 ms, value 5 gives 250 ms and value 9 gives 50 ms per
            // half-cycle.
            strobeDelayMs = (10 - value).toLong() * 50
            if (torchOn) {
                turnOffTorch()
            }
            // turnOffTorch removes callbacks only when the torch is lit, so this removal covers a
            // strobe caught between flashes.
            handler.removeCallbacks(strobeRunnable)
            if (userTorchOn) {
                handler.post(strobeRunnable)
            }
        }
    }
}
