/*
 * Builds the settings screen. It wires the back, rate-us and privacy-policy rows to listener
 * classes and shows the privacy-options row only when the consent state reports a form status. It
 * loads three boolean preferences (touch sound, keep screen on and vibration), each stored in its
 * own SharedPreferences file under a key of the same name and defaulting to true, into their
 * switches. Each setting gets one listener on its row and another on the switch. onStart applies
 * the keep-screen preference to this window.
 */
package brightest.flashlight.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import app.listeners.KeepScreenSwitchListener;
import app.listeners.KeepScreenToggleListener;
import app.listeners.MenuClickListener;
import app.listeners.MultiActionClickListener;
import app.listeners.NavigationClickListener;
import app.listeners.SettingsClickListener;
import app.listeners.SoundSwitchListener;
import app.listeners.TouchSoundToggleListener;
import app.listeners.VibrationSwitchListener;
import app.listeners.VibrationToggleListener;

import brightest.flashlight.R;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ump.UserMessagingPlatform;

import consent.ConsentManager;

public final class SettingsActivity extends AppCompatActivity {
    /**
     * Passed as the SharedPreferences mode, which is MODE_PRIVATE.
     */
    public static final int DEFAULT_VALUE = 0;

    public Switch keepScreenSwitch;
    public LinearLayout keepScreenHolder;
    public Switch vibrationSwitch;
    public LinearLayout vibrationHolder;
    public Switch soundSwitch;
    public LinearLayout touchSoundHolder;
    public LinearLayout btnPrivacyOptions;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_settings);
        this.getWindow().setStatusBarColor(this.getColor(R.color.background_down));
        this.getWindow().setNavigationBarColor(this.getColor(R.color.background_down));
        View backIconView = this.findViewById(R.id.ic_settings_back);
        // Back icon, rate row and privacy row each get a listener built with this activity and the
        // value 1.
        MultiActionClickListener backClickListener = new MultiActionClickListener(this, 1);
        backIconView.setOnClickListener(backClickListener);

        View rateView = this.findViewById(R.id.rate_us);
        MenuClickListener rateClickListener = new MenuClickListener(this, 1);
        rateView.setOnClickListener(rateClickListener);
        View privacyPolicyView = this.findViewById(R.id.privacy_policy);
        NavigationClickListener privacyClickListener = new NavigationClickListener(this, 1);
        privacyPolicyView.setOnClickListener(privacyClickListener);
        // Any exception in this block is swallowed. The privacy-options row then keeps its layout
        // visibility and may be left without a click listener, while the rest of onCreate still
        // runs.
        try {
            View privacyOptionsView = this.findViewById(R.id.privacy_options);
            this.btnPrivacyOptions = ((LinearLayout) privacyOptionsView);
            // The consent information returned by UserMessagingPlatform is cast to ConsentManager.
            // The row is shown only when state.formStatus holds a non-null value and is hidden
            // otherwise.
            boolean isButtonVisible = ((ConsentManager) UserMessagingPlatform.getConsentInformation(this))
                    .state.formStatus.get() != null;
            if (isButtonVisible)
                this.btnPrivacyOptions.setVisibility(View.VISIBLE);
            else
                this.btnPrivacyOptions.setVisibility(View.GONE);
            SettingsClickListener optionsClickListener = new SettingsClickListener(this, 1);
            this.btnPrivacyOptions.setOnClickListener(optionsClickListener);
        } catch (Exception e) {
            //  ignore exceptions
        }
        View soundHolderView = this.findViewById(R.id.touch_sound_holder);
        this.touchSoundHolder = ((LinearLayout) soundHolderView);
        View soundSwitchView = this.findViewById(R.id.sound_switch);
        this.soundSwitch = ((Switch) soundSwitchView);
        // A missing value counts as on, as for the other two settings below.
        boolean isTouchSoundOn = this.getSharedPreferences("preferences_touch_sound", DEFAULT_VALUE)
                .getBoolean("preferences_touch_sound", true);
        // The stored state is set before the change listener is attached, so loading it does not
        // trigger TouchSoundToggleListener.
        this.soundSwitch.setChecked(isTouchSoundOn);
        SoundSwitchListener soundClickListener = new SoundSwitchListener(this);
        // Tapping the whole row goes to SoundSwitchListener, while changes on the switch itself go
        // to TouchSoundToggleListener.
        this.touchSoundHolder.setOnClickListener(soundClickListener);
        CompoundButton.OnCheckedChangeListener soundCheckedListener = new TouchSoundToggleListener(this);
        this.soundSwitch.setOnCheckedChangeListener(soundCheckedListener);
        View keepHolderView = this.findViewById(R.id.keep_screen_holder);
        this.keepScreenHolder = ((LinearLayout) keepHolderView);
        View keepSwitchView = this.findViewById(R.id.keep_screen_switch);
        this.keepScreenSwitch = ((Switch) keepSwitchView);
        boolean isScreenOn = this.getSharedPreferences("preferences_keep_screen", DEFAULT_VALUE)
                .getBoolean("preferences_keep_screen", true);
        // Same order as for touch sound: the switch is checked first and listened to afterwards.
        this.keepScreenSwitch.setChecked(isScreenOn);
        KeepScreenSwitchListener keepClickListener = new KeepScreenSwitchListener(this);
        this.keepScreenHolder.setOnClickListener(keepClickListener);
        CompoundButton.OnCheckedChangeListener keepCheckedListener = new KeepScreenToggleListener(this);
        this.keepScreenSwitch.setOnCheckedChangeListener(keepCheckedListener);
        View vibrationHolderView = this.findViewById(R.id.vabration_holder);
        this.vibrationHolder = ((LinearLayout) vibrationHolderView);
        View vibrationSwitchView = this.findViewById(R.id.vabration_switch);
        this.vibrationSwitch = ((Switch) vibrationSwitchView);
        boolean isVibrationOn = this.getSharedPreferences("preferences_vabration", DEFAULT_VALUE)
                .getBoolean("preferences_vabration", true);
        // Loaded from the "preferences_vabration" file and key, again before its listener is
        // attached.
        this.vibrationSwitch.setChecked(isVibrationOn);
        VibrationSwitchListener vibrationListener = new VibrationSwitchListener(this);
        this.vibrationHolder.setOnClickListener(vibrationListener);
        CompoundButton.OnCheckedChangeListener vibrationCheckedListener = new VibrationToggleListener(this);
        this.vibrationSwitch.setOnCheckedChangeListener(vibrationCheckedListener);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Read on every start, so a value toggled here is applied again when the activity comes
        // back. A missing value counts as on.
        boolean isScreenOn = this.getSharedPreferences("preferences_keep_screen", DEFAULT_VALUE)
                .getBoolean("preferences_keep_screen", true);
        // Adds or clears FLAG_KEEP_SCREEN_ON to match the stored value, since it is kept for this
        // window only.
        if (isScreenOn)
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
