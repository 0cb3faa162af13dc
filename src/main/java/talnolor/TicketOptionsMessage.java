/*
 * A protocol-buffer style lite message for ticket options: a kind, several boolean flags, optional
 * details, a label and a repeated list of TicketEntry. One shared default instance is registered
 * when the class loads, and builders start from it. dynamicMethod answers runtime requests for new
 * instances, builders, schema data, the default instance and the parser. Field presence is tracked
 * as bits in bitField0.
 */
package talnolor;

public final class TicketOptionsMessage extends LiteMessage<TicketOptionsMessage, TicketOptionsMessage.Builder> implements TicketOptionsMessageOrBuilder {
    private static volatile MessageTypeMarker<TicketOptionsMessage> PARSER;
    /**
     * It must exist before the static block registers it, which the order of declarations
     * guarantees.
     */
    private static final TicketOptionsMessage DEFAULT_INSTANCE = new TicketOptionsMessage();
    private int bitField0;
    private int kind_;
    private boolean flagOne_;
    private TicketDetails details;
    private boolean flagTwo_;
    private boolean flagThree_;
    private boolean flagFour_;
    private String label_ = "";
    /**
     * Starts as the shared immutable empty list; setEntry copies it before the first write.
     */
    private ProtobufList<TicketEntry> entries_ = (ProtobufList<TicketEntry>) (ProtobufList) MutableArrayList.EMPTY;

    public static final class Builder extends LiteMessage.Builder<TicketOptionsMessage, Builder> implements TicketOptionsMessageOrBuilder {
        public Builder() {
            super(TicketOptionsMessage.getDefaultInstance());
        }
    }

    static {
        LiteMessage.registerDefaultInstance(TicketOptionsMessage.class, DEFAULT_INSTANCE);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static TicketOptionsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setEntry(TicketOptionsMessage ticketOptionsMessage, int i, TicketEntry ticketEntry) {
        ProtobufList<TicketEntry> protobufList = ticketOptionsMessage.entries_;
        // Copy on first write: an unmodifiable list is swapped for a mutable copy, so the shared
        // empty list is never changed; i must be an existing index.
        if (!protobufList.isModifiable()) {
            ticketOptionsMessage.entries_ = LiteMessage.mutableCopy(protobufList);
        }
        ticketOptionsMessage.entries_.set(i, ticketEntry);
    }

    public static void setLabel(TicketOptionsMessage ticketOptionsMessage, String str) {
        // Bit 2 marks the label as set; hasKind reads bit 1, hasPriority bit 8 and hasFlagSix bit
        // 64.
        ticketOptionsMessage.bitField0 |= 2;
        ticketOptionsMessage.label_ = str;
    }

    public final int getKind() {
        return this.kind_;
    }

    public final TicketDetails getDetails() {
        TicketDetails ticketDetails = this.details;
        // An unset details field reads as TicketDetails' default instance rather than null.
        return ticketDetails == null ? TicketDetails.getDefaultInstance() : ticketDetails;
    }

    public final String getLabel() {
        return this.label_;
    }

    public final ProtobufList getEntries() {
        return this.entries_;
    }

    public final boolean getFlagTwo() {
        return this.flagTwo_;
    }

    public final boolean getFlagThree() {
        return this.flagThree_;
    }

    public final boolean getFlagFour() {
        return this.flagFour_;
    }

    public final boolean hasPriority() {
        return (this.bitField0 & 8) != 0;
    }

    public final boolean hasKind() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean hasFlagSix() {
        return (this.bitField0 & 64) != 0;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The request code is remapped through MethodIndex.ORDER first; codes that map outside 1
        // to 7 throw UnsupportedOperationException.
        switch (MethodIndex.ORDER[i - 1]) {
            case 1:
                return new TicketOptionsMessage();
            case 2:
                return new Builder();
            case 3:
                Object[] objArr = {"", "", "", "", TicketEntry.class, "", "", "", "", ""};
                TicketOptionsMessage ticketOptionsMessage = DEFAULT_INSTANCE;
                return new SchemaInfo(ticketOptionsMessage, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // The volatile PARSER is read once without a lock and again under the class lock,
                // so concurrent callers share one parser.
                MessageTypeMarker<TicketOptionsMessage> messageTypeMarker = PARSER;
                if (messageTypeMarker != null) {
                    return messageTypeMarker;
                }
                synchronized (TicketOptionsMessage.class) {
                    messageTypeMarker = PARSER;
                    if (messageTypeMarker == null) {
                        messageTypeMarker = new LiteMessage.DefaultParser<>();
                        PARSER = messageTypeMarker;
                    }
                }
                return messageTypeMarker;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final int getEntriesCount() {
        return this.entries_.size();
    }

    public final TicketEntry getEntry(int i) {
        return this.entries_.get(i);
    }
}
