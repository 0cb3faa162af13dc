/*
 * Protobuf-lite message with an int version as field 1 and a ParamsData as field 2. A single
 * default instance is built and registered when the class loads, and builders, the parser and
 * parseFrom all start from it. dynamicMethod answers the runtime's requests by ordinal. bitField0_
 * records whether params has been set.
 */
package talnolor;

public final class ParamsMessage extends GeneratedMessageLite<ParamsMessage, ParamsMessage.Builder> implements MessageLiteOrBuilder {
    private static final ParamsMessage DEFAULT_INSTANCE;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static volatile Parser<ParamsMessage> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Bit 1 is set once setParams has been called.
     */
    private int bitField0_;
    private ParamsData params_;
    private int version_;

    public static final class Builder extends GeneratedMessageLite.Builder<ParamsMessage, ParamsMessage.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            // Each builder begins from the shared default instance.
            super(ParamsMessage.getDefaultInstance());
        }

        @Override
        public final GeneratedMessageLite W() {
            return j();
        }

        @Override
        public final GeneratedMessageLite a() {
            return defaultInstance;
        }
    }

    static {
        ParamsMessage paramsMessage = new ParamsMessage();
        DEFAULT_INSTANCE = paramsMessage;
        // Registration lets the protobuf runtime look up the default instance by class.
        GeneratedMessageLite.registerDefaultInstance(ParamsMessage.class, paramsMessage);
    }

    public static void setParams(ParamsMessage message, ParamsData params) {
        // Throws NullPointerException on a null message before any field is written.
        message.getClass();
        message.params_ = params;
        message.bitField0_ |= 1;
    }

    public final ParamsData getParams() {
        ParamsData params = this.params_;
        // An unset params reads as ParamsData's default instance rather than null.
        return params == null ? ParamsData.getDefaultInstance() : params;
    }

    @Override
    public final GeneratedMessageLite a() {
        return this.getDefaultInstanceForType();
    }

    public static ParamsMessage getDefaultInstance() {
        return ParamsMessage.DEFAULT_INSTANCE;
    }

    public final int getVersion() {
        // Reads 0 when the version was never set.
        return this.version_;
    }

    public static Builder newBuilder() {
        return (Builder) ParamsMessage.DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final GeneratedMessageLite.Builder d() {
        return this.newBuilderForType();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method) {
        switch (method.ordinal()) {
            case 0: {
                // Ordinal 0 answers 1 as a byte; ordinal 1 returns null.
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                // The presence bits come first, then the fields in field-number order, version
                // before params.
                Object[] fieldNames = {"bitField0_", "version_", "params_"};
                return new RawMessageInfo(ParamsMessage.DEFAULT_INSTANCE, "", fieldNames);
            }
            case 3: {
                return new ParamsMessage();
            }
            case 4: {
                return new Builder();
            }
            case 5: {
                return ParamsMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked lazy creation: the volatile read avoids locking once a parser
                // exists, and the second read under the lock keeps two threads from each creating
                // one.
                Parser<ParamsMessage> parser = ParamsMessage.PARSER;
                if (parser == null) {
                    synchronized (ParamsMessage.class) {
                        parser = ParamsMessage.PARSER;
                        if (parser == null) {
                            GeneratedMessageLite.b<ParamsMessage> newParser = new GeneratedMessageLite.b<>();
                            ParamsMessage.PARSER = newParser;
                            return newParser;
                        }
                    }
                }
                return parser;
            }
            default: {
                // Any other ordinal is rejected.
                throw new UnsupportedOperationException();
            }
        }
    }

    public static Parser<ParamsMessage> parser() {
        // Returns whatever parser the default instance reports for its type.
        return ParamsMessage.DEFAULT_INSTANCE.getParserForType();
    }

    public static ParamsMessage parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        // Parses against the default instance with the given registry; malformed input throws
        // InvalidProtocolBufferException.
        return GeneratedMessageLite.parseFrom(ParamsMessage.DEFAULT_INSTANCE, bytes, registry);
    }
}
