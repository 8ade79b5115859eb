/*
 * Builds a wrapper on get(), choosing the wrapper type by kind and reading the wrapped value from
 * provider.
 */
package app.ads.core;

public final class ProviderFactory2 implements va2 {
    public final int kind;
    public final db2 provider;

    @Override
    public final Object get() {
        // Kinds 0 and 3 cast provider itself to rz0 or bb2 before calling get(). Any kind other
        // than 0, 1 or 2 takes the ii0 branch.
        switch (kind) {
            case 0:
                return new va0(((rz0) provider).get());
            case 1:
                return new kt(((ft) provider.get()).a);
            case 2:
                return new we0((qh0) provider.get());
            default:
                return new ii0(((bb2) provider).get());
        }
    }

    public ProviderFactory2(db2 provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }
}
