/*
 * Holds a repeated list of ItemMessage entries as a lite protobuf-style message. Reflective
 * operations go through dynamicMethod. It maps an operation number through ProtoMethodTable to
 * build a new instance, a builder, schema info or the shared parser.
 */
package talnolor;

import java.util.List;

public final class ItemListMessage extends LiteMessageBase<ItemListMessage, ItemListMessage.Builder> implements MessageView {
    private static final ItemListMessage DEFAULT_INSTANCE = new ItemListMessage();
    private static volatile MessageParser<ItemListMessage> PARSER;
    /**
     * Starts as the shared empty list, so getItemsCount is 0 for a fresh or default message.
     */
    private ProtoList<ItemMessage> items = (ProtoList<ItemMessage>) (ProtoList) ProtoArrayList.EMPTY;

    public static final class Builder extends LiteMessageBase.BuilderBase<ItemListMessage, Builder> implements MessageView {
        public Builder(LiteMessageBase message) {
            super(message);
        }
    }

    static {
        LiteMessageBase.registerDefault(ItemListMessage.class, DEFAULT_INSTANCE);
    }

    public static ItemListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The argument is 1-based, so method 1 reads mapping[0]. Any mapped value outside 1 to 7
        // throws UnsupportedOperationException.
        switch (ProtoMethodTable.mapping[method - 1]) {
            case 1:
                return new ItemListMessage();
            case 2:
                return new Builder(DEFAULT_INSTANCE);
            case 3:
                // The schema info pairs the default instance with the ItemMessage class, which is
                // used for the list's elements.
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", ItemMessage.class});
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                // This is double-checked locking: the volatile PARSER is read once outside the
                // lock and again inside it, so only one DefaultParser is published even when first
                // calls happen at the same time.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ItemListMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LiteMessageBase.DefaultParser<>();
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

    public final int getItemsCount() {
        return this.items.size();
    }

    public final List<ItemMessage> getItemsList() {
        return this.items;
    }
}
