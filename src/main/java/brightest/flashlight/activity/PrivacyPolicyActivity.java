/*
 * Shows the privacy policy screen with white status and navigation bars and hands clicks on the
 * accept button to a PrivacyPolicyClickListener built with this activity and the value 1. On each
 * start it applies the saved keep-screen-on setting to the window.
 */
package brightest.flashlight.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import app.listeners.PrivacyPolicyClickListener;

import brightest.flashlight.R;

import androidx.appcompat.app.AppCompatActivity;

public final class PrivacyPolicyActivity extends AppCompatActivity {
    /**
     * Passed as the mode argument to getSharedPreferences; 0 is Context.MODE_PRIVATE.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onStart() {
        super.onStart();
        // Read on every start, so a keep-screen change made in settings applies on return; a
        // missing value counts as on.
        boolean isScreenOn = this.getSharedPreferences("preferences_keep_screen", DEFAULT_VALUE)
                .getBoolean("preferences_keep_screen", true);
        if (isScreenOn)
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_privacy_policy);
        // Status and navigation bars are recolored after the layout is set, so both match the
        // white screen.
        this.getWindow().setStatusBarColor(this.getColor(R.color.white));
        this.getWindow().setNavigationBarColor(this.getColor(R.color.white));
        View actionView = this.findViewById(R.id.btn_accept);
        PrivacyPolicyClickListener clickListener = new PrivacyPolicyClickListener(this, 1);
        actionView.setOnClickListener(clickListener);
    }
}
