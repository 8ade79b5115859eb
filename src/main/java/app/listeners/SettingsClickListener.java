/*
 * Handles two clicks chosen by mode: 0 casts owner to MainActivity, plays the click sound when
 * allowed and opens SettingsActivity, while any other value casts owner to SettingsActivity and
 * runs a consent-form flow. Depending on the ConsentManager's state, that flow shows a
 * ConsentForm, queues a new request, logs a warning or posts a task for
 * SettingsNoOpConsentListener to the handler h0_2.a.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import brightest.flashlight.activity.MainActivity;
import brightest.flashlight.activity.SettingsActivity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentRequestParameters;

import consent.ConsentManager;

import java.util.Objects;

import o4.h0_2;
import o4.j1_2;
import o4.k1_2;
import o4.o_2;
import o4.v_2;

import audio.SoundPlayer;

public final class SettingsClickListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatActivity owner;

    public SettingsClickListener(AppCompatActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                MainActivity activity = (MainActivity) this.owner;
                if (activity.getSharedPreferences("preferences_touch_sound", Context.MODE_PRIVATE).getBoolean("preferences_touch_sound", true)) {
                    SoundPool soundPool = SoundPlayer.soundPool;
                    if (soundPool != null) {
                        soundPool.play(SoundPlayer.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
                    }
                }
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;
            }
            default: {
                SettingsActivity activity = (SettingsActivity) this.owner;
                // This one listener instance is passed to form.show and to every k3.d_2 task
                // below.
                SettingsNoOpConsentListener listener = SettingsNoOpConsentListener.INSTANCE;
                o_2 consentForm = v_2.a(activity).c();
                // Throws NullPointerException before any branch runs if no consentForm object
                // comes back.
                Objects.requireNonNull(consentForm);
                h0_2.a();
                ConsentManager consentInformation = v_2.a(activity).b();
                Handler handler;
                Runnable runnable;
                // With no ConsentManager, the only effect is that a k3.d_2 task built with 8 is
                // posted to the handler.
                if (consentInformation == null) {
                    handler = h0_2.a;
                    runnable = new k3.d_2(listener, 8);
                } else {
                    // Taken only when formStatus holds nothing and b() is not 2; it first posts a
                    // task for the listener, then either queues a new request or logs why it did
                    // not.
                    if (consentInformation.state.formStatus.get() == null && consentInformation.b() != 2) {
                        h0_2.a.post(new k3.d_2(listener, 14));
                        if (consentInformation.d()) {
                            boolean retryInProgress;
                            synchronized (consentInformation.e) {
                                retryInProgress = consentInformation.g;
                            }
                            if (!retryInProgress) {
                                // c(true) is called before the j1_2 task is handed to loader.c,
                                // with success routed to a p3.f_2 and failure to an h3.h_2, both
                                // built around consentInformation.
                                consentInformation.c(true);
                                k1_2 loader = consentInformation.b;
                                ConsentRequestParameters requestParameters = consentInformation.h;
                                p3.f_2 successCallback = new p3.f_2(consentInformation, 18);
                                h3.h_2 failureCallback = new h3.h_2(consentInformation);
                                loader.c.execute(new j1_2(loader, activity, requestParameters, successCallback, failureCallback));
                                return;
                            }
                        }
                        // Reached when d() is false or g is already set; both values are read
                        // again for the warning, so they can differ from the ones checked above.
                        boolean updateCalled = consentInformation.d();
                        boolean retryInProgress;
                        synchronized (consentInformation.e) {
                            retryInProgress = consentInformation.g;
                        }
                        Log.w("UserMessagingPlatform",
                                "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + updateCalled
                                + ", retryRequestIsInProgress=" + retryInProgress);
                        return;
                    }
                    // When b() is 2, only the task built with 14 is posted, the same kind the
                    // branch above posts.
                    if (consentInformation.b() == 2) {
                        handler = h0_2.a;
                        runnable = new k3.d_2(listener, 14);
                    } else {
                        ConsentForm form = consentForm.d.get();
                        if (form != null) {
                            form.show(activity, listener);
                            consentForm.b.execute(new k3.e_2(consentForm, 2));
                            return;
                        }
                        // With no form available, the task built with 2 is posted instead.
                        handler = h0_2.a;
                        runnable = new k3.d_2(listener, 2);
                    }
                }
                handler.post(runnable);
                return;
            }
        }
    }
}
