/*
 * Protocol-buffer message with an AES-CMAC params submessage as field 1 and a key size as field 2.
 * A single default instance is created and registered in the static block. newBuilder and the
 * nested Builder start from that instance, and dynamicMethod answers the generic runtime by
 * ordinal. Fields are written through the static setters, straight into the instance they are
 * given.
 */
package talnolor;

public final class AesCmacKeyFormat extends ProtoMessage<AesCmacKeyFormat, AesCmacKeyFormat.Builder> implements LazyValueSource {

    public static final int KEY_SIZE_FIELD_NUMBER = 2;

    public static final int PARAMS_FIELD_NUMBER = 1;

    private static volatile MessageParser<AesCmacKeyFormat> PARSER;

    private static final AesCmacKeyFormat DEFAULT_INSTANCE;

    /**
     * Presence bits: bit 1 is set once setParams runs, while keySize_ has no presence bit of its
     * own.
     */
    private int bitField0_;

    private int keySize_;

    /**
     * Null until setParams runs; getParams returns AesCmacParams' default instance in place of
     * null.
     */
    private AesCmacParams params_;

    static {
        AesCmacKeyFormat aesCmacKeyFormat = new AesCmacKeyFormat();
        DEFAULT_INSTANCE = aesCmacKeyFormat;
        ProtoMessage.registerDefaultInstance(AesCmacKeyFormat.class, aesCmacKeyFormat);
    }

    public static AesCmacKeyFormat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setParams(AesCmacKeyFormat instance, AesCmacParams params) {
        // A null instance fails with NullPointerException here, before any field changes.
        instance.getClass();
        instance.params_ = params;
        instance.bitField0_ |= 1;
    }

    /**
     * Stores the value as given, with no range check and no presence bit.
     */
    public static void setKeySize(AesCmacKeyFormat instance, int keySize) {
        instance.keySize_ = keySize;
    }

    public static AesCmacKeyFormat getDefaultInstanceCopy() {
        return DEFAULT_INSTANCE;
    }

    public static AesCmacKeyFormat.Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final int getKeySize() {
        return keySize_;
    }

    public final AesCmacParams getParams() {
        AesCmacParams params = params_;
        return params == null ? AesCmacParams.getDefaultInstance() : params;
    }

    @Override
    public final ProtoMessage getValue() {
        return defaultInstanceForType();
    }

    @Override
    public final ProtoMessage.Builder newBuilderForType() {
        return builderForType();
    }

    @Override
    public final Object dynamicMethod(ProtoMessage.MethodToInvoke method) {
        // Returned per ordinal: 0 gives byte 1, 1 gives null, 2 the field layout, 3 a new empty
        // message, 4 a new Builder, 5 the shared default and 6 the parser; any other ordinal
        // throws UnsupportedOperationException.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] fields = {"bitField0_", "params_", "keySize_"};
                AesCmacKeyFormat instance = DEFAULT_INSTANCE;
                return new RawMessageInfo(instance, "", fields);
            }
            case 3:
                return new AesCmacKeyFormat();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Double-checked locking on the volatile PARSER: the second read inside the lock
                // stops two racing threads from each publishing their own DefaultParser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (AesCmacKeyFormat.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ProtoMessage.DefaultParser<>();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Builder seeded with the shared default instance; getValue hands that default back, and
     * buildPartialMessage delegates to buildPartial.
     */
    public static final class Builder extends ProtoMessage.Builder<AesCmacKeyFormat, Builder> implements LazyValueSource {

        public Builder() {
            super(AesCmacKeyFormat.getDefaultInstance());
        }

        @Override
        public final ProtoMessage buildPartialMessage() {
            return buildPartial();
        }

        @Override
        public final ProtoMessage getValue() {
            return defaultInstance;
        }
    }
}
