/*
 * kind picks both the priority and how payload is read.
 */
package app.ads.core;

import android.os.Bundle;
import async.ResultFuture;

public final class TypedPayloadProvider implements FutureProvider {
    // Selects which payload type this provider wraps.
    public final int kind;
    public final Object payload;

    public TypedPayloadProvider(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override // internal.FutureProvider
    public final int getPriority() {
        // Kind 0 gives 25; every other kind gives 30.
        switch (this.kind) {
            case 0:
                return 25;
            default:
                return 30;
        }
    }

    @Override // internal.FutureProvider
    public final ResultFuture asFuture() {
        // The payload is cast only here, so a payload that does not match its kind throws
        // ClassCastException when the future is requested.
        switch (this.kind) {
            case 0:
                // Kind 0 treats the payload as RequestData with code 2; any other kind treats it
                // as a Bundle with code 0.
                return FutureUtils.completed(new PayloadResult((RequestData) this.payload, 2));
            default:
                return FutureUtils.completed(new PayloadResult((Bundle) this.payload, 0));
        }
    }
}
