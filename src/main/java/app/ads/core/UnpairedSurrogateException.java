/*
 * An IllegalArgumentException whose message gives the surrogate's index and the input length.
 */
package app.ads.core;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int length) {
        super(androidx.fragment.app.r0.f("Unpaired surrogate at index ", index, " of ", length));
    }
}
