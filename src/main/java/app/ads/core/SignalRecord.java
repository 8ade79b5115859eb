/*
 * Message type shaped like SignalMetadata. Its static setters write a field and mark it present in
 * the zzd bit set, and newBuilder starts from the default instance.
 */
package app.ads.core;

public final class SignalRecord extends i52 implements p62 {
    private static final SignalRecord DEFAULT_INSTANCE;
    // Field names are resolved reflectively by the message schema.
    private String zze = "";
    private String zzi = "";
    private String zzj = "";
    private int zzh;
    /**
     * Presence bits are 1 for zze, 2 for zzf and 4 for zzg. The setters only OR bits in, so
     * setName then setEnabled leaves zzd at 5, and no shown method clears a bit.
     */
    private int zzd;
    private long zzf;
    private boolean zzg;

    public static SignalRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new y62(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", x92.a, "", ""});
            case 3:
                return new SignalRecord();
            case 4:
                return new v92(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static void setName(SignalRecord record, String name) {
        record.zzd |= 1;
        record.zze = name;
    }

    public static void setTimestampMicros(SignalRecord record, long timestampMicros) {
        record.zzd |= 0x2;
        record.zzf = timestampMicros;
    }

    public static void setEnabled(SignalRecord record, boolean enabled) {
        record.zzd |= 0x4;
        record.zzg = enabled;
    }

    /**
     * Casts DEFAULT_INSTANCE.g() to v92, the same type that dispatch returns for i of 5.
     */
    public static v92 newBuilder() {
        return (v92) DEFAULT_INSTANCE.g();
    }

    static {
        SignalRecord signalRecord = new SignalRecord();
        DEFAULT_INSTANCE = signalRecord;
        i52.o(SignalRecord.class, signalRecord);
    }
}
