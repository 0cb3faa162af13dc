/*
 * Protobuf-style message whose default instance is registered at class load and whose generic
 * operations all go through dynamicMethod, which maps an operation number to a new instance, a
 * builder, the schema info, the default instance, a lazily created shared parser or a fixed
 * answer.
 */
package talnolor;

public final class ItemsMessage extends ProtoMessageBase<ItemsMessage, ItemsMessage.Builder> implements ProtoMessageOrBuilder {
    private static volatile MessageTypeMarker<ItemsMessage> PARSER;
    private static final ItemsMessage DEFAULT_INSTANCE = new ItemsMessage();
    // Field names are resolved reflectively by the message schema.
    private int zze;
    /**
     * zzf starts at 1 rather than the int default of 0.
     */
    private int zzf = 1;
    /**
     * Each new message starts with the shared empty list instead of allocating its own.
     */
    private ProtoList<ItemEntry> zzg = (ProtoList<ItemEntry>) (ProtoList) ProtoArrayList.EMPTY_LIST;

    public static final class Builder extends ProtoMessageBase.BaseBuilder<ItemsMessage, Builder> implements ProtoMessageOrBuilder {
        public Builder(ProtoMessageBase message) {
            super(message);
        }
    }

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE already exists when it is
        // registered here.
        ProtoMessageBase.registerDefaultInstance(ItemsMessage.class, DEFAULT_INSTANCE);
    }

    public static ItemsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methods) {
        // The argument is 1-based: it indexes ProtoSwitchMap.values at methods - 1, so 0 or a
        // value past the array's end throws before the switch.
        switch (ProtoSwitchMap.values[methods - 1]) {
            case 1:
                return new ItemsMessage();
            case 2:
                return new Builder(getDefaultInstance());
            case 3: {
                Object[] objects = {"", "", TypeEnumVerifier.INSTANCE, "", ItemEntry.class};
                ItemsMessage defaultInstance = DEFAULT_INSTANCE;
                return new ProtoMessageInfo(defaultInstance, "", objects);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                // Double-checked locking: PARSER is volatile, so readers see null or a built
                // parser, and the second read under the lock keeps two threads from each creating
                // one.
                MessageTypeMarker parser = PARSER;
                if (parser == null) {
                    synchronized (ItemsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ProtoMessageBase.DefaultParser<>();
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
}
