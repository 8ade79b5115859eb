/*
 * A protocol-buffer-style message holding an int mode and a nested ConfigMessage. Its single
 * default instance is registered with GeneratedMessage when the class loads. Parsing, builder
 * creation and getDefaultInstance all start from that default instance. dynamicMethod answers
 * numbered requests; for example, 4 returns a new empty message, 5 a builder and 6 the default.
 */
package app.ads.core;

import java.util.Objects;

public final class SettingsMessage extends GeneratedMessage implements SettingsMessageOrBuilder {
    private static final SettingsMessage defaultInstance;

    static {
        SettingsMessage newInstance = new SettingsMessage();
        defaultInstance = newInstance;
        // Runs in the static initializer, so the default is registered before parseFrom or
        // newBuilder can use it.
        GeneratedMessage.registerDefaultInstance(SettingsMessage.class, defaultInstance);
    }

    private int bitField;
    private int mode;
    private ConfigMessage config;

    public static SettingsMessage parseFrom(CodedInput input, ExtensionRegistryLite registry) {
        return (SettingsMessage) GeneratedMessage.parseFrom(defaultInstance, input, registry);
    }

    /**
     * Zero matches a fresh message's mode; no presence bit is involved.
     */
    public static void clearMode(SettingsMessage mess) {
        mess.mode = 0;
    }

    public static void setConfig(SettingsMessage mess, ConfigMessage value) {
        Objects.requireNonNull(value);
        mess.config = value;
        // Bit 0x1 of bitField records that config has been set.
        mess.bitField |= 1;
    }

    public static SettingsMessageBuilder newBuilder() {
        return (SettingsMessageBuilder) defaultInstance.createBuilder();
    }

    public static SettingsMessage getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg) {
        switch (methodToInvoke) {
            case 1:
                return (byte) 1;
            case 3:
                return new RawMessageInfo(defaultInstance, "", new Object[] {"", "", ""});
            case 4:
                return new SettingsMessage();
            case 5:
                return new SettingsMessageBuilder(null);
            case 6:
                return defaultInstance;
            default:
                return null;
        }
    }

    public final ConfigMessage getConfig() {
        ConfigMessage configMessage = this.config;
        // Never returns null: an unset config yields ConfigMessage's default instance.
        return configMessage == null ? ConfigMessage.getDefaultInstance() : configMessage;
    }

    public final int getMode() {
        return this.mode;
    }
}
