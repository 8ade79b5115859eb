/*
 * Reports a fixed priority of 36 and, through xs1.l, yields h91.a when built from a non-null
 * value, else null.
 */
package app.ads.core;

public final class FlagSupplier implements Prioritized {

    public final boolean enabled;

    public FlagSupplier(wc1 value) {
        this.enabled = value != null;
    }

    @Override
    public final int getPriority() {
        return 36;
    }

    @Override
    public final z5.a_2 asFuture() {
        return xs1.l(enabled ? h91.a : null);
    }
}
