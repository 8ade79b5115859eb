/*
 * Supplies a completed future at priority 15. The future holds a ConditionalResult that wraps this
 * provider only when the entry and its value are non-null and the value is non-empty.
 */
package app.ads.core;

import async.ResultFuture;

public final class ConditionalFutureProvider implements FutureProvider {
    public final ConfigEntry source;

    public ConditionalFutureProvider(ConfigEntry entry) {
        this.source = entry;
    }

    @Override // internal.FutureProvider
    public final int getPriority() {
        return 15;
    }

    @Override // internal.FutureProvider
    public final ResultFuture asFuture() {
        String value;
        ConfigEntry entry = this.source;
        ConditionalResult result = null;
        if (entry != null) {
            value = entry.value;
            if (value != null && !value.isEmpty()) {
                result = new ConditionalResult(this);
            }
        }
        // In every other case null is passed to completed.
        return FutureUtils.completed(result);
    }
}
