/*
 * Message with four private fields and a shared default instance that the static block creates,
 * stores, then registers through i52.o. Its t method answers numbered requests; shifted by one, 1
 * yields byte 1, 3 a y62 over the default, 4 a new instance, 5 a new ba, 6 the default.
 */
package app.ads.core;

public final class SimpleMessage extends i52 implements p62 {
    private int value_;
    private int count_;
    private boolean enabled_;
    private int flags_;
    private static final SimpleMessage DEFAULT_INSTANCE;

    public static SimpleMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object t(int method, Object arg) {
        // Subtracting one maps method 1 to case 0, so method 4 lands on case 3; method 2 and any
        // unlisted value fall through to null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new y62(DEFAULT_INSTANCE, "", new Object[] { "", "", h92.a, "", "", h92.a });
            case 3:
                return new SimpleMessage();
            case 4:
                return new ba((ja) null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        SimpleMessage defaultInstance = new SimpleMessage();
        DEFAULT_INSTANCE = defaultInstance;
        i52.o(SimpleMessage.class, defaultInstance);
    }
}
