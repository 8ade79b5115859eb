/*
 * Answers dispatch calls for a small message with a bit field, status code, timestamp and byte
 * extras. Op 1 yields the byte 1, op 3 the schema info naming StatusCodeVerifier, op 4 a new empty
 * message, op 5 a builder, op 6 the shared default instance, and any other op null.
 */
package app.ads.core;

public final class ProtoMessage extends LiteMessage implements MessageView {
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    private int bitField;
    private int statusCode;
    private long timestamp;
    private ByteSequence extras = ByteSequence.EMPTY;

    // Operation codes arrive offset by one.
    @Override
    public final Object dispatch(int op, Object arg) {
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{
                        "",
                        "",
                        StatusCodeVerifier.instance,
                        "",
                        ""});
            case 3:
                return new ProtoMessage();
            case 4:
                return new MessageBuilder(null, 3);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Registers the shared default instance with LiteMessage under this class as soon as the
        // class is loaded.
        LiteMessage.registerDefault(ProtoMessage.class, DEFAULT_INSTANCE);
    }
}
