/*
 * Either constructor passes aa.y() to the f52 superclass constructor.
 */
package app.ads.core;

public final class SignalPayloadBuilder extends f52 implements p62 {
    public SignalPayloadBuilder() {
        super(aa.y());
    }

    public SignalPayloadBuilder(kk marker) {
        super(aa.y());
    }
}
