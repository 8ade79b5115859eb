/*
 * Kinds 0 and 2 build a new object on each call, kind 1 returns a string constant, and any other
 * kind, negatives included, returns c30.a after passing it to v.f_2.l.
 */
package app.ads.core;

/** Supplies one of several fixed values, chosen by {@code kind}. */
public final class TypedSupplier implements va2 {
    public final int kind;

    @Override
    public final Object d() {
        switch (this.kind) {
            case 0:
                return new z.b_2();
            case 1:
                return "interstitial";
            case 2:
                return new gy0();
            default:
                {
                    b30 instance = c30.a;
                    v.f_2.l(instance);
                    return instance;
                }
        }
    }

    public TypedSupplier(int kind) {
        this.kind = kind;
    }
}
