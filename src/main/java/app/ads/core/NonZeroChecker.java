package app.ads.core;

/**
 * Accepts a number when {@code ja.a} maps it to a non-zero value.
 */
public final class NonZeroChecker implements l52 {
    public static final NonZeroChecker INSTANCE = new NonZeroChecker();

    @Override
    public final boolean a(int number) {
        return ja.a(number) != 0;
    }
}
