package app.listeners;

import android.os.CountDownTimer;
import android.view.View;

import brightest.flashlight.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AdCountDownTimer extends CountDownTimer {
    public final MainActivity activity;

    public AdCountDownTimer(long millisInFuture, MainActivity mainActivity) {
        // Ticks every 50 ms, and each tick stores the remaining time in adTimerRemainingMs.
        super(millisInFuture, 50L);
        this.activity = mainActivity;
    }

    @Override
    public final void onFinish() {
        // On finish adTimerRunning is cleared and the ad button shown. btnAd must be set by then
        // or this throws.
        activity.adTimerRunning = false;
        View btnAd = activity.btnAd;
        if (btnAd != null) {
            btnAd.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnAd");
            throw null;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        this.activity.adTimerRemainingMs = millisUntilFinished;
    }
}
