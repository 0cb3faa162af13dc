/*
 * Message with an int version (field 1) and a bytes keyValue (field 3), built on ProtoMessage. The
 * default instance, created and registered in the static initializer, is where newBuilder, parser,
 * parseFrom and the Builder's constructor start. dynamicMethod answers operation requests by
 * ordinal.
 */
package talnolor;

public final class ProtoConfig extends ProtoMessage<ProtoConfig, ProtoConfig.Builder> implements LazyValueSource {
    private static final ProtoConfig DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    /**
     * Created on the first ordinal-6 request; it is volatile so that a parser published by one
     * thread is seen fully built by the others.
     */
    private static volatile MessageParser<ProtoConfig> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    private ByteArrayList keyValue_ = ByteArrayList.EMPTY;

    public static final class Builder extends ProtoMessage.Builder<ProtoConfig, Builder> implements LazyValueSource {
        public Builder() {
            super(ProtoConfig.getDefaultInstance());
        }

        @Override
        public final ProtoMessage build() {
            return buildPartial();
        }

        @Override
        public final ProtoMessage getDefaultInstanceForType() {
            return this.defaultInstance;
        }
    }

    static {
        // Runs once at class load, so DEFAULT_INSTANCE is set before any static helper or Builder
        // reads it.
        ProtoConfig defaultInstance = new ProtoConfig();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(ProtoConfig.class, defaultInstance);
    }

    public static ProtoConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setKeyValue(ProtoConfig protoConfig, ByteArrayList.Literal keyValue) {
        // getClass only forces a NullPointerException for a null message; keyValue itself is
        // stored without a check.
        protoConfig.getClass();
        protoConfig.keyValue_ = keyValue;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoConfig parseFrom(ByteArrayList bytes, ExtensionLookup extensionLookup) throws InvalidProtoException {
        return (ProtoConfig) ProtoMessage.parseFrom(DEFAULT_INSTANCE, bytes, extensionLookup);
    }

    public static MessageParser<ProtoConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final ProtoMessage getDefaultInstanceForType() {
        return defaultInstance();
    }

    public final ByteArrayList getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final ProtoMessage.Builder asBuilder() {
        return (Builder) toBuilder();
    }

    @Override
    public final Object dynamicMethod(ProtoMessage.Operation operation) {
        // Ordinal 0 gives the byte 1 and ordinal 1 gives null. Ordinal 2 gives the schema naming
        // version_ and keyValue_ in declaration order, 3 a new empty message, 4 a new Builder, 5
        // the default instance and 6 the shared parser.
        int ordinal = operation.ordinal();
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal == 1) {
            return null;
        }
        if (ordinal == 2) {
            return new PackedSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
        }
        if (ordinal == 3) {
            return new ProtoConfig();
        }
        if (ordinal == 4) {
            return new Builder();
        }
        if (ordinal == 5) {
            return DEFAULT_INSTANCE;
        }
        if (ordinal == 6) {
            MessageParser<ProtoConfig> parser = PARSER;
            // The unlocked read skips locking once the parser exists; the second read under the
            // lock keeps racing threads from creating two parsers.
            if (parser == null) {
                synchronized (ProtoConfig.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new ProtoMessage.DefaultParser<>();
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        // Any other ordinal is unsupported.
        throw new UnsupportedOperationException();
    }
}
