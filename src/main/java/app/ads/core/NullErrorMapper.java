/*
 * Maps any input, cast to Throwable, to a result built by FutureUtils.immediate around null,
 * through one shared instance.
 */
package app.ads.core;

public final class NullErrorMapper implements AsyncTransform {
    public static final NullErrorMapper instance = new NullErrorMapper();

    @Override
    public final async.ListenableResult apply(Object input) {
        Throwable error = (Throwable) input;
        return FutureUtils.immediate((Object) null);
    }
}
