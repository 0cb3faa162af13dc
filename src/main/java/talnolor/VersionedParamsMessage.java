/*
 * Message in protocol-buffer style with three fields, version, params and keyValue, numbered 1 to
 * 3. Static setters change a message in place, and getters substitute defaults. dynamicMethod
 * serves the base class's per-operation requests, including a lazily made parser. Every builder
 * starts from the default instance created at class load.
 */
package talnolor;

public final class VersionedParamsMessage extends
        ProtoMessage<VersionedParamsMessage, VersionedParamsMessage.Builder> implements LazyValueSource {
    /**
     * Presence bits: setParams sets bit value 1, and nothing here sets any other bit.
     */
    private int bitField0_;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private KeyParams params_;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    /**
     * Starts as Bytes.EMPTY, so an unset keyValue reads as empty rather than null.
     */
    private Bytes keyValue_ = Bytes.EMPTY;

    public VersionedParamsMessage() {
    }

    public static void setParams(VersionedParamsMessage message, KeyParams params_) {
        // Fails fast with a NullPointerException on a null message; params_ itself may be null.
        message.getClass();
        message.params_ = params_;
        message.bitField0_ |= 1;
    }

    public static void setKeyValue(VersionedParamsMessage message, Bytes.Literal keyValue_) {
        message.getClass();
        // Unlike setParams, this setter changes no presence bit.
        message.keyValue_ = keyValue_;
    }

    public final int getVersion() {
        // This class has no setter for version_, so a fresh message reads 0.
        return version_;
    }

    public final KeyParams getParams() {
        // A null params_ reads as KeyParams.getDefaultInstance().
        return params_ == null ? KeyParams.getDefaultInstance() : params_;
    }

    public final Bytes getKeyValue() {
        return keyValue_;
    }

    public static VersionedParamsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static VersionedParamsMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static VersionedParamsMessage.Builder newBuilder() {
        return (VersionedParamsMessage.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final ProtoMessage getDefaultMessage() {
        return getDefaultInstanceForType();
    }

    @Override
    public final ProtoMessage.Builder builderForType() {
        return newBuilderForType();
    }

    @Override
    public final Object dynamicMethod(ProtoMessage.Operation operation) {
        // Dispatches on the ordinal: 3 gives a new message, 4 a new builder, 2 the field layout, 5
        // the shared default and 6 the parser. Ordinal 0 yields the byte 1, ordinal 1 yields null,
        // and any other ordinal throws.
        switch (operation.ordinal()) {
            case 3: {
                return new VersionedParamsMessage();
            }
            case 4: {
                return new VersionedParamsMessage.Builder();
            }
            case 2: {
                // Each string names a field declared above, in declaration order.
                Object[] objects = new Object[]{
                        "bitField0_",
                        "version_",
                        "params_",
                        "keyValue_",
                };
                return new MessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser<VersionedParamsMessage> parser = PARSER;
                // Double-checked locking: the volatile PARSER is read again under the class lock,
                // so concurrent first calls create only one parser.
                if (parser == null) {
                    synchronized (VersionedParamsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new ProtoMessage.DefaultParser<>();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends
            ProtoMessage.Builder<VersionedParamsMessage, VersionedParamsMessage.Builder> implements LazyValueSource {
        public Builder() {
            super(VersionedParamsMessage.getDefaultInstance());
        }

        @Override
        public final ProtoMessage buildPartialMessage() {
            return buildPartial();
        }

        @Override
        public final ProtoMessage getDefaultMessage() {
            return defaultInstance;
        }
    }

    private static final VersionedParamsMessage DEFAULT_INSTANCE;

    static {
        // Runs once at class initialization, so DEFAULT_INSTANCE is set before any static method
        // reads it.
        VersionedParamsMessage defaultInstance = new VersionedParamsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(VersionedParamsMessage.class, defaultInstance);
    }

    private static volatile MessageParser<VersionedParamsMessage> PARSER;
}
