/*
 * Message type with an item list, an int flags field and a list of entries. dynamicMethod maps its
 * argument through MessageMethods.INDEX and, from the mapped case, returns a new instance, a
 * builder, message info, the default instance or a shared parser created lazily. The static block
 * registers the default instance with LiteMessage when the class loads.
 */
package talnolor;

public final class ProtoMessage extends LiteMessage<ProtoMessage, ProtoMessage.Builder> implements MessageView {
    private static volatile MessageParser<ProtoMessage> PARSER;
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    private ItemListMessage itemList;
    private int flags;
    /**
     * Starts as the shared empty list, so getEntries never returns null for a fresh message.
     */
    private MessageList<EntryMessage> entries = (MessageList<EntryMessage>) (MessageList) ImmutableMessageList.EMPTY;

    public static final class Builder extends LiteMessage.Builder<ProtoMessage, Builder> implements MessageView {
        public Builder(LiteMessage message) {
            super(message);
        }
    }

    static {
        LiteMessage.registerDefault(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The argument is a 1-based index into the table; a mapped value outside 1 to 7 throws
        // UnsupportedOperationException.
        switch (MessageMethods.INDEX[i - 1]) {
            case 1:
                return new ProtoMessage();
            case 2:
                return new Builder(DEFAULT_INSTANCE);
            case 3:
                Object[] objArr = {"", "", EntryMessage.class, ""};
                ProtoMessage defaultInstance = DEFAULT_INSTANCE;
                return new MessageInfo(defaultInstance, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked creation on the volatile PARSER: the field is read again inside
                // the lock, so concurrent first calls still create a single parser.
                MessageParser parser = PARSER;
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
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final ItemListMessage getItemList() {
        ItemListMessage message = this.itemList;
        // Never returns null; an unset item list yields ItemListMessage's default instance.
        return message == null ? ItemListMessage.getDefaultInstance() : message;
    }

    public final MessageList getEntries() {
        return this.entries;
    }
}
