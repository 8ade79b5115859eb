/*
 * Message type that answers dispatch requests by code, with one shared default instance created
 * when the class loads.
 */
package app.ads.core;

public final class SignalMetadata extends i52 implements p62 {
    private static final SignalMetadata DEFAULT_INSTANCE;
    // Field names are resolved reflectively by the message schema.
    private String zze = "";
    private String zzh = "";
    private int zzd;
    private long zzg;
    private v82 zzf;

    public static SignalMetadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int i, Object arg) {
        // Codes are shifted by one: i of 1, 3, 4, 5 and 6 reach cases 0, 2, 3, 4 and 5, which
        // return byte 1, a y62, a new instance, an la and the default. An i of 2 or any other
        // value returns null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new y62(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new SignalMetadata();
            case 4:
                return new la(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        SignalMetadata signalMetadata = new SignalMetadata();
        DEFAULT_INSTANCE = signalMetadata;
        i52.o(SignalMetadata.class, signalMetadata);
    }
}
