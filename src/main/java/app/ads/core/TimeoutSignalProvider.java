/*
 * Supplies a signal as a pending result. When flags and settings allow it, the signal is loaded,
 * the load is bounded by a timeout set by a flag on the scheduler, the result is encoded, and any
 * failure is replaced through a fallback handler; otherwise an empty signal comes back at once.
 */
package app.ads.core;

import android.content.Context;

import client.AdsSettings;
import settings.FlagRegistry;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimeoutSignalProvider implements SignalProvider {
    public final Context appContext;
    public final AdsSettings adsSettings;
    public final ScheduledExecutorService scheduler;
    public final ClientExecutor clientExecutor;
    public final TimeoutPolicy timeoutPolicy;
    public final SignalLoader signalSource;

    public TimeoutSignalProvider(AdsSettings settingsSource, Context context, ClientExecutor executor, ScheduledExecutorService scheduledExecutorService, SignalLoader loader, TimeoutPolicy policy) {
        this.adsSettings = settingsSource;
        this.appContext = context;
        this.clientExecutor = executor;
        this.scheduler = scheduledExecutorService;
        this.signalSource = loader;
        this.timeoutPolicy = policy;
    }

    @Override
    public final futures.PendingResult asFuture() {
        BooleanFlag enabledFlag = Flags.TIMEOUT_SIGNAL_ENABLED;
        FlagRegistry registry = FlagRegistry.INSTANCE;
        // All three must hold: the enable flag, the settings check, and either the mode-check flag
        // off or a policy mode other than 2. A missing flag value fails when unboxed.
        if (((Boolean) registry.values.get(enabledFlag)).booleanValue() && this.adsSettings.isSignalEnabled() && (!((Boolean) registry.values.get(Flags.TIMEOUT_SIGNAL_MODE_CHECK)).booleanValue() || this.timeoutPolicy.config.mode != 2)) {
            futures.PendingResult pending = this.signalSource.load(false);
            // The timeout wraps the raw load before encoding, and catching applies last, so
            // timeouts and encoder errors both reach FallbackHandler; with a flag of 500, the load
            // must finish within 500 ms.
            return Results.catching(Results.transform(FluentResult.from(Results.withTimeout(pending, ((Integer) registry.values.get(Flags.TIMEOUT_SIGNAL_MILLIS)).intValue(), TimeUnit.MILLISECONDS, this.scheduler)), SignalEncoder.INSTANCE, this.clientExecutor), Throwable.class, new FallbackHandler(this, 3), this.clientExecutor);
        }
        // The disabled path never calls the loader and returns an empty string with -1.
        return Results.immediate(new SimpleSignal("", -1));
    }

    /**
     * A fixed value that does not depend on flags or state.
     */
    @Override
    public final int getPriority() {
        return 56;
    }
}
