/*
 * Holds a fixed object and returns it from get().
 */
package app.ads.core;

import java.util.Objects;

public final class InstanceProvider
        implements
        va2,
        qa2 {
    public static final InstanceProvider EMPTY = new InstanceProvider(null);
    public final Object instance;

    /**
     * Rejects null with a NullPointerException.
     */
    public static va2 of(Object obj) {
        Objects.requireNonNull(obj, "instance cannot be null");
        return new InstanceProvider(obj);
    }

    public InstanceProvider(Object obj) {
        this.instance = obj;
    }

    /**
     * Null maps to the shared EMPTY, whose get() returns null, instead of to a new instance.
     */
    public static va2 ofNullable(Object obj) {
        if (obj == null) {
            return EMPTY;
        }
        return new InstanceProvider(obj);
    }

    @Override
    public final Object get() {
        return this.instance;
    }
}
