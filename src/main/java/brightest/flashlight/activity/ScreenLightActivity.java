/*
 * Turns the screen into a light source. Three RGB seek bars set the background color of the root
 * layout, and a fourth sets the window brightness. onCreate finds the views, sets the starting
 * state (white at the brightness bar's initial value) and attaches listeners; the SOS button and
 * back icon are handled by listener classes. A banner AdView is added to a container in code and
 * is paused, resumed and destroyed with the activity. ColorBlinkTask shares currentColor,
 * backgroundLayout and handler with the activity and alternates the background between
 * currentColor and black.
 */
package brightest.flashlight.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.listeners.CloseClickListener;
import app.listeners.AdLayoutListener;
import app.listeners.SosClickListener;

import com.google.android.gms.ads.AdView;

import brightest.flashlight.R;

import androidx.appcompat.app.AppCompatActivity;

public final class ScreenLightActivity extends AppCompatActivity {
    /**
     * Used as the SharedPreferences mode (MODE_PRIVATE) and as the fallback color in
     * ColorBlinkTask.
     */
    public static final int DEFAULT_VALUE = 0;
    public LinearLayout backgroundLayout;
    public SeekBar brightnessSeekBar;
    public SeekBar redSeekBar;
    public SeekBar greenSeekBar;
    public SeekBar blueSeekBar;
    /**
     * Last color built from the RGB bars; ColorBlinkTask compares the background against it to
     * decide which color comes next.
     */
    public int currentColor = Color.WHITE;
    /**
     * Bound to the main looper, so ColorBlinkTask runs on the UI thread and may touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Single instance, so removeCallbacks in onDestroy matches every pending post of it.
     */
    public final ColorBlinkTask colorBlinkTask = new ColorBlinkTask();
    public AdView adView;
    public FrameLayout frameLayout;
    public boolean adLoaded;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_screen_light);
        this.getWindow().setStatusBarColor(this.getColor(R.color.black));
        this.getWindow().setNavigationBarColor(this.getColor(R.color.black));
        View backgroundView = this.findViewById(R.id.backgroundLayout);
        this.backgroundLayout = ((LinearLayout) backgroundView);
        View brightnessBar = this.findViewById(R.id.brightnessSeekBar);
        this.brightnessSeekBar = ((SeekBar) brightnessBar);
        View redBar = this.findViewById(R.id.redSeekBar);
        this.redSeekBar = ((SeekBar) redBar);
        View greenBar = this.findViewById(R.id.greenSeekBar);
        this.greenSeekBar = ((SeekBar) greenBar);
        View blueBar = this.findViewById(R.id.blueSeekBar);
        this.blueSeekBar = ((SeekBar) blueBar);
        // All three bars start at 255 so the first color is white, matching the initial value of
        // currentColor.
        this.redSeekBar.setProgress(255);
        this.greenSeekBar.setProgress(255);
        this.blueSeekBar.setProgress(255);
        WindowManager.LayoutParams windowLayout = this.getWindow().getAttributes();
        // Window brightness runs from 0 to 1. The float cast avoids integer division: progress 128
        // gives 128 / 255 ≈ 0.50, while int division would give 0 for every value below 255.
        windowLayout.screenBrightness = ((float) this.brightnessSeekBar.getProgress() / 255);
        this.getWindow().setAttributes(windowLayout);
        // Paints the background once now, because setting progress above happens before the RGB
        // listener is attached.
        this.updateBackgroundColor();
        View backButton = this.findViewById(R.id.ic_screen_light_back);
        CloseClickListener backListener = new CloseClickListener(this);
        backButton.setOnClickListener(backListener);
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                WindowManager.LayoutParams layout = getWindow().getAttributes();
                // Same scaling as at startup, so dragging the bar changes only this window's
                // brightness.
                layout.screenBrightness = (float) progress / 255;
                getWindow().setAttributes(layout);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Listen for changes in the RGB SeekBars
        SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Rereads all three bars, so one listener instance can serve red, green and blue.
                updateBackgroundColor();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        redSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        greenSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        blueSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        View sosView = this.findViewById(R.id.screenlight_btn_sos);
        // The listener receives the button itself as well as the activity.
        SosClickListener clickListener = new SosClickListener(this, ((Button) sosView));
        ((Button) sosView).setOnClickListener(clickListener);
        adView = new AdView(this);
        View adViewParent = findViewById(R.id.ad_compass_view_container);
        frameLayout = (FrameLayout) adViewParent;
        // The AdView is created in code and placed into the container from the layout.
        frameLayout.addView(adView);
        AdLayoutListener adLayoutListener = new AdLayoutListener(this);
        // Ad setup waits until the container has been laid out; AdLayoutListener receives this
        // activity to do it.
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(adLayoutListener);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Read on every start, so a change made in settings applies on return; a missing value
        // counts as on.
        boolean isScreenOn = this.getSharedPreferences(
                        "preferences_keep_screen", DEFAULT_VALUE)
                .getBoolean("preferences_keep_screen", true);
        if (isScreenOn)
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public final void updateBackgroundColor() {
        int red = this.redSeekBar.getProgress();
        int green = this.greenSeekBar.getProgress();
        int blue = this.blueSeekBar.getProgress();
        // Color.rgb sets full alpha, so red 255, green 128, blue 0 gives 0xFFFF8000.
        currentColor = Color.rgb(red, green, blue);
        this.backgroundLayout.setBackgroundColor(currentColor);
    }

    @Override
    public final void onPause() {
        // The ad is paused before the activity pauses and resumed only after super.onResume.
        adView.pause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    public final void onDestroy() {
        this.adView.destroy();
        super.onDestroy();
        // Drops any pending blink post, so the task does not keep rescheduling itself after the
        // views are gone.
        this.handler.removeCallbacks(this.colorBlinkTask);
    }

    /**
     * Once posted, reschedules itself every 100 ms and flips the background on each run.
     */
    public class ColorBlinkTask implements Runnable {
        @Override
        public final void run() {
            ColorDrawable colorDrawable = null;
            Drawable backgroundDrawable = backgroundLayout.getBackground();
            if (backgroundDrawable instanceof ColorDrawable)
                colorDrawable = (ColorDrawable) backgroundDrawable;
            // A background that is not a ColorDrawable reads as 0, which never equals a Color.rgb
            // value (alpha 0xFF), so that run paints currentColor.
            int currentColor = (colorDrawable != null) ? colorDrawable.getColor() : DEFAULT_VALUE;

            // If the background shows currentColor it turns black, otherwise it returns to
            // currentColor. When all bars are 0, both branches paint black.
            if (currentColor == ScreenLightActivity.this.currentColor)
                backgroundLayout.setBackgroundColor(Color.BLACK);
            else
                backgroundLayout.setBackgroundColor(ScreenLightActivity.this.currentColor);
            // A 100 ms delay gives ten color changes a second, or five on/off cycles.
            handler.postDelayed(this, 100);
        }
    }
}
