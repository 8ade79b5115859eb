package app.ads.core;

/**
 * Turns a {@code v3.b_2} into an {@link AssignmentResult} passed through {@code xs1.l};
 * a null input gives a result of (null, -1).
 */
public final class ValueConverter implements ks1 {
    public static final ValueConverter INSTANCE = new ValueConverter();

    @Override
    public final z5.a_2 e(Object snapshot) {
        v3.b_2 typed = (v3.b_2) snapshot;
        return typed == null
                ? xs1.l(new AssignmentResult(null, -1))
                : xs1.l(new AssignmentResult(typed.a, typed.b));
    }
}
