/*
 * Serializes AES-EAX key parameters into a key template and reports a fixed error record to a
 * sink, and it also holds static lookup tables, factory singletons and two shared instances.
 * serializeKey copies the IV size into a params message and nests it with the key size in a
 * key-format message. It stores that message's bytes as the template value and maps the parameter
 * variant to an output prefix type.
 */
package app.ads.core;

import java.security.GeneralSecurityException;

public final class AesEaxKeyManager implements ResultListener, KeySerializer {
    /**
     * CHANNEL_COUNTS and SAMPLE_RATES have 16 entries each, and BIT_RATES has 29; they are read by
     * position.
     */
    public static final int[] CHANNEL_COUNTS = {1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8};
    public static final int[] SAMPLE_RATES = {-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1,
            -1};
    public static final int[] BIT_RATES = {64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152, 1280, 1536,
            1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680};
    public static final CallbackFactory CALLBACK_FACTORY = new CallbackFactory(0);
    public static final BuilderFactory BUILDER_FACTORY = new BuilderFactory(0);
    public static final SimpleFactory SIMPLE_FACTORY = new SimpleFactory(2);
    public static final ValueFactory VALUE_FACTORY = new ValueFactory(1);
    /**
     * INSTANCE and DEFAULT are two separate objects with no state of their own, so they behave
     * alike.
     */
    public static final AesEaxKeyManager INSTANCE = new AesEaxKeyManager();
    public static final UpdateFactory UPDATE_FACTORY = new UpdateFactory(2);
    public static final AesEaxKeyManager DEFAULT = new AesEaxKeyManager();

    /**
     * The argument is cast to ErrorSink, so any other object throws ClassCastException before
     * anything is reported.
     */
    @Override
    public final void attachDefaults(Object obj) {
        ((ErrorSink) obj).report(ErrorReport.of(11, null, null));
    }

    /**
     * The cast requires EaxParameters. The params message must be built before the format message,
     * because the format message embeds the finished params.
     */
    @Override
    public final SerializedParameters serializeKey(final KeyParameters parameters) throws GeneralSecurityException {
        final EaxParameters key = (EaxParameters) parameters;
        KeyTypeRef typeRef = EaxKeySerialization.TYPE_REF;
        final KeyTemplateBuilder template = KeyTemplateMessage.newBuilder();
        template.setTypeUrl("type.googleapis.com/google.crypto.tink.AesEaxKey");
        MessageBuilder formatBuilder = EaxKeyFormatMessage.newBuilder();
        MessageBuilder paramsBuilder = EaxParamsMessage.newBuilder();
        int ivSize = key.ivSizeBytes;
        // ensureMutable comes before each direct write to the builder's instance, including the
        // second write to formatBuilder, so keep each call next to its setter.
        paramsBuilder.ensureMutable();
        EaxParamsMessage.setIvSize((EaxParamsMessage) paramsBuilder.instance, ivSize);
        EaxParamsMessage params = (EaxParamsMessage) paramsBuilder.build();
        formatBuilder.ensureMutable();
        EaxKeyFormatMessage.setParams((EaxKeyFormatMessage) formatBuilder.instance, params);
        int keySize = key.keySizeBytes;
        formatBuilder.ensureMutable();
        EaxKeyFormatMessage.setKeySize((EaxKeyFormatMessage) formatBuilder.instance, keySize);
        // Only the serialized bytes of the format message go into the template, together with the
        // type URL set above.
        template.setValue(((EaxKeyFormatMessage) formatBuilder.build()).toBytes());
        EaxVariant keyVariant = key.variant;
        PrefixType variant;
        if (EaxVariant.TINK.equals(keyVariant)) {
            variant = PrefixType.TINK;
        } else if (EaxVariant.CRUNCHY.equals(keyVariant)) {
            variant = PrefixType.CRUNCHY;
        } else {
            // Variants other than TINK, CRUNCHY and RAW get no prefix type and fail here with the
            // variant in the message.
            if (!EaxVariant.RAW.equals(keyVariant)) {
                throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(keyVariant)));
            }
            variant = PrefixType.RAW;
        }
        template.setOutputPrefixType(variant);
        return ParametersSerialization.create((KeyTemplateMessage) template.build());
    }
}
