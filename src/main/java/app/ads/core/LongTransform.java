/*
 * Declares one operation that maps a long value to another long value.
 */
package app.ads.core;

public interface LongTransform {
    long transform(long input);
}
