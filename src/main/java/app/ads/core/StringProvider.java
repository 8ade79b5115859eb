/*
 * Reads a string from source.c(), passes it to v.f_2.l and returns it; readValue and get run the
 * same two steps.
 */
package app.ads.core;

public final class StringProvider implements va2 {
    public final j0.d_2 source;

    public StringProvider(j0.d_2 source) {
        this.source = source;
    }

    public final String readValue() {
        String value = this.source.c();
        v.f_2.l(value);
        return value;
    }

    @Override
    public final Object get() {
        String value = this.source.c();
        v.f_2.l(value);
        return value;
    }
}
