/*
 * A message with a name, two flags and a count, whose field presence is tracked in bitField, built
 * on ProtoMessage3's generic machinery. dynamicMethod hands out new instances, builders, schema
 * info, the shared default instance and a lazily created parser. The static block creates and
 * registers the default instance that every Builder starts from.
 */
package talnolor;

public final class NamedFlagsProto extends ProtoMessage3<NamedFlagsProto, NamedFlagsProto.Builder> implements ProtoMarker {
    private static final NamedFlagsProto DEFAULT_INSTANCE;
    private static volatile MessageTypeMarker<NamedFlagsProto> PARSER = null;
    private int bitField;
    private boolean active;
    private int count;
    private String name = "";
    private boolean visible;

    @Override
    public final Object dynamicMethod(int method) {
        // method is 1-based; a value outside the switch map's range throws
        // ArrayIndexOutOfBoundsException, and an unmapped code throws
        // UnsupportedOperationException.
        switch (NamedFlagsProtoSwitchMap.values[method - 1]) {
            case 1:
                return new NamedFlagsProto();
            case 2:
                return new Builder();
            case 3:
                {
                    Object[] objects = {"", "", "", "", ""};
                    return new SchemaInfo(DEFAULT_INSTANCE, "", objects);
                }
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                {
                    // Lazily created parser, guarded by the class lock.
                    MessageTypeMarker<NamedFlagsProto> parser = PARSER;
                    if (parser == null) {
                        // PARSER is volatile and is read again under the lock, so threads racing
                        // here publish a single parser.
                        synchronized (NamedFlagsProto.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new ProtoMessage3.DefaultParser<>();
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static void setName(NamedFlagsProto message, String str) {
        // Throws NullPointerException on a null name before any state is changed.
        str.getClass();
        // Bit 1 marks name as set; the has-methods below read bit 2 for active, 4 for visible and
        // 8 for count.
        message.bitField |= 1;
        message.name = str;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean hasCount() {
        return (this.bitField & 8) != 0;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final boolean hasActive() {
        return (this.bitField & 2) != 0;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final boolean hasVisible() {
        return (this.bitField & 4) != 0;
    }

    static {
        // This must run before any Builder is created, because the Builder constructor reads
        // DEFAULT_INSTANCE.
        NamedFlagsProto defaultInstance = new NamedFlagsProto();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage3.registerDefaultInstance(NamedFlagsProto.class, defaultInstance);
    }

    public static NamedFlagsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends ProtoMessage3.Builder<NamedFlagsProto, NamedFlagsProto.Builder> implements ProtoMarker {
        public Builder() {
            super(NamedFlagsProto.getDefaultInstance());
        }

        public final String getName() {
            // Reads from the builder's current message instance, not from the default.
            return instance.getName();
        }
    }
}
