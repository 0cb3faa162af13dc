/*
 * Lite protocol-buffer message with a bit field and two string fields that start empty. Its
 * behaviour is looked up through dynamicMethod. The static initializer creates and registers the
 * shared default instance. dynamicMethod hands that instance out for the builder, schema and
 * default-instance requests.
 */
package talnolor;

public final class ProtoMessage extends LiteMessage<ProtoMessage, ProtoMessage.Builder> implements LiteMessageOrBuilder {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private static volatile MessageParser<ProtoMessage> PARSER = null;
    private int bitField0;
    private String stringField1 = "";
    private String stringField2 = "";

    public static final class Builder extends LiteMessage.Builder<ProtoMessage, ProtoMessage.Builder> implements LiteMessageOrBuilder {
        public Builder(LiteMessage message) {
            super(message);
        }
    }

    static {
        ProtoMessage defaultInstance = new ProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefaultInstance(ProtoMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // method is 1-based: ORDINALS is indexed with method - 1 and maps it to the case numbers
        // below. Any other case throws UnsupportedOperationException.
        switch (LiteMessageMethods.ORDINALS[method - 1]) {
            case 1:
                return new ProtoMessage();
            case 2:
                return new ProtoMessage.Builder(DEFAULT_INSTANCE);
            case 3: {
                Object[] objArr = {"", "", ""};
                ProtoMessage protoMessage = DEFAULT_INSTANCE;
                return new RawMessageSchema(protoMessage, "", objArr);
            }
            case 4:
                return DEFAULT_INSTANCE;
            // The parser is created lazily with double-checked locking. PARSER is volatile, so a
            // thread that sees it non-null also sees a fully built parser.
            case 5: {
                MessageParser<ProtoMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LiteMessage.DefaultParser<>();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // Cases 6 and 7 return the constant byte 1 and null.
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
