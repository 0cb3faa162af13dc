/*
 * Message type with version, name, title and description fields; only version, title and name have
 * getters. Class loading builds one default instance and registers it with LiteMessage before any
 * other call can reach it. dynamicMethod is the single entry point for per-operation requests and
 * returns new instances, builders, schema info, the default instance or a lazily created shared
 * parser.
 */
package talnolor;

public final class ProtoConfig2 extends LiteMessage<ProtoConfig2, ProtoConfig2.Builder> implements MessageView {
    @SuppressWarnings("unused")
    private int presenceBits;
    @SuppressWarnings("unused")
    private int version;
    @SuppressWarnings("unused")
    private String name = "";
    @SuppressWarnings("unused")
    private String title = "";
    @SuppressWarnings("unused")
    private String description = "";
    private static final ProtoConfig2 DEFAULT_INSTANCE;
    /**
     * Volatile, so the double-checked creation in dynamicMethod publishes a fully built parser to
     * all threads.
     */
    private static volatile MessageTypeMarker<ProtoConfig2> parser;

    public static ProtoConfig2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        ProtoConfig2 protoConfig2 = new ProtoConfig2();
        DEFAULT_INSTANCE = protoConfig2;
        LiteMessage.registerDefaultInstance(ProtoConfig2.class, protoConfig2);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The argument is reduced by one and mapped through MethodSwitchMap.values, so the case
        // labels are table values, not raw arguments. A method of 0 indexes -1 and throws
        // ArrayIndexOutOfBoundsException, and any unmapped value reaches default.
        switch (MethodSwitchMap.values[method - 1]) {
            case 1:
                return new ProtoConfig2();
            case 2:
                // Builders start from the shared default instance.
                return new ProtoConfig2.Builder(DEFAULT_INSTANCE);
            case 3:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", "" });
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // The parser is read once without a lock and, only if it is null, read again and
                // created under the class lock, so concurrent callers share one DefaultParser.
                MessageTypeMarker parser = ProtoConfig2.parser;
                if (parser == null) {
                    synchronized (ProtoConfig2.class) {
                        parser = ProtoConfig2.parser;
                        if (parser == null) {
                            parser = new LiteMessage.DefaultParser();
                            ProtoConfig2.parser = parser;
                        }
                    }
                }
                return parser;
            case 6:
                // Case 6 answers with the byte 1 and case 7 with null, whatever the fields hold.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends LiteMessage.Builder<ProtoConfig2, ProtoConfig2.Builder> implements MessageView {
        public Builder(LiteMessage message) {
            super(message);
        }
    }

    public final int getVersion() {
        return this.version;
    }

    public final String getTitle() {
        return title;
    }

    public final String getName() {
        return this.name;
    }

}
