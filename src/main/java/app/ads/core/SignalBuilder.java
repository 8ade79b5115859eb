/*
 * Both constructors pass xa.y() to the f52 superclass constructor.
 */
package app.ads.core;

public final class SignalBuilder extends f52 implements p62 {
    public SignalBuilder() {
        super(xa.y());
    }

    public SignalBuilder(g0.b_2 marker) {
        super(xa.y());
    }
}
