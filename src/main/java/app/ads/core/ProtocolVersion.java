/*
 * Reads two header values from an ad1 reader and formats them as a version string, or returns null
 * for an unsupported profile.
 */
package app.ads.core;

public final class ProtocolVersion {
    public final String version;

    public ProtocolVersion(String str) {
        this.version = str;
    }

    public static ProtocolVersion parse(ad1 reader) {
        reader.h(2);
        int header = reader.p();
        int profile = header >> 1;
        int levelHighBit = header & 1;
        int levelLowBits = reader.p() >> 3;
        String prefix;
        if (profile != 4 && profile != 5 && profile != 7) {
            if (profile == 8) {
                prefix = "";
            } else {
                if (profile != 9) {
                    return null;
                }
                prefix = "";
            }
        } else {
            prefix = "";
        }
        // The low bit of the first value becomes bit 5 of level. Values 9 and 40 give profile 4
        // and level 5 | 32 = 37, so the suffix is ".04.37"; levels below 10 get ".0" instead of
        // ".".
        int level = levelLowBits | levelHighBit << 5;
        StringBuilder format = new StringBuilder();
        format.append(prefix);
        format.append(".0");
        format.append(profile);
        format.append(level >= 10 ? "." : ".0");
        format.append(level);
        return new ProtocolVersion(format.toString());
    }
}
