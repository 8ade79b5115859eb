/*
 * Prioritized task source with fixed priority 39. asFuture wraps this factory in a new
 * DeferredCall and returns the PendingResult from submitting it to the held executor.
 */
package app.ads.core;

import android.content.Context;

import results.PendingResult;

public final class DeferredTaskFactory implements Prioritized {
    public final TaskExecutor context;

    public final Context appContext;

    public DeferredTaskFactory(final TaskExecutor context, final Context appContext) {
        this.context = context;
        this.appContext = appContext;
    }

    @Override
    public int getPriority() {
        return 39;
    }

    @Override
    public PendingResult asFuture() {
        DeferredCall call = new DeferredCall(this, 2);
        return context.submit(call);
    }
}
