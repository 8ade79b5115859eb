/*
 * Treats exactly the four codes 0, 1, 2 and 3 as known, through one shared instance.
 */
package app.ads.core;

public final class KnownCodeChecker implements CodeVerifier {
    public static final KnownCodeChecker instance = new KnownCodeChecker();

    @Override
    public final boolean isKnownCode(int number) {
        return number == 0 || number == 1 || number == 2 || number == 3;
    }
}
