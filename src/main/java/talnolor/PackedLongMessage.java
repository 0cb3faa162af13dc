/*
 * Protocol buffer message holding an optional int version and a repeated list of longs. A single
 * default instance, registered when the class loads, backs the builder and the parser. The static
 * mutators write fields directly, swapping the long list for a mutable one before the first
 * append. dynamicMethod answers the runtime's requests for new instances, builders, schema info,
 * the default instance and the parser.
 */
package talnolor;

import java.util.List;

public final class PackedLongMessage extends ProtoMessage3<PackedLongMessage, PackedLongMessage.Builder> implements ProtoMarker {
    private static final PackedLongMessage DEFAULT_INSTANCE;
    private static volatile MessageTypeMarker<PackedLongMessage> PARSER;
    /**
     * Bit 0 records whether version was set, so a set value of 0 can be told apart from an unset
     * one.
     */
    private int bitField0;
    private int version;
    /**
     * Starts as the shared empty list and is replaced with a mutable list on first append.
     */
    private LongStore values = PackedLongList.EMPTY;

    public static final class Builder extends ProtoMessage3.BuilderBase<PackedLongMessage, Builder> implements ProtoMarker {
        public Builder() {
            super(PackedLongMessage.getDefaultInstance());
        }
    }

    static {
        PackedLongMessage packedLongMessage = new PackedLongMessage();
        DEFAULT_INSTANCE = packedLongMessage;
        ProtoMessage3.registerDefaultInstance(PackedLongMessage.class, packedLongMessage);
    }

    public static void addAllValues(PackedLongMessage packedLongMessage, List list) {
        LongStore longStore = packedLongMessage.values;
        // A list still marked immutable, such as the shared empty one, is swapped for a mutable
        // one before the elements are appended.
        if (!((ProtobufListBase) longStore).mutable) {
            packedLongMessage.values = ProtoMessage3.makeMutable(longStore);
        }
        CollectionHelper.addAll(list, packedLongMessage.values);
    }

    public static void setVersion(PackedLongMessage packedLongMessage, int i) {
        packedLongMessage.bitField0 |= 1;
        packedLongMessage.version = i;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method) {
        // The method number is mapped through an ordinal table first, so case numbers follow that
        // table rather than the argument itself.
        switch (ProtoMethodSwitch.ORDINALS[method - 1]) {
            case 1:
                return new PackedLongMessage();
            case 2:
                return new Builder();
            case 3:
                Object[] objArr = {"", "", ""};
                PackedLongMessage packedLongMessage = DEFAULT_INSTANCE;
                return new RawMessageInfo(packedLongMessage, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageTypeMarker<PackedLongMessage> messageTypeMarker = PARSER;
                // The volatile read skips the lock once a parser exists, and the second read under
                // the lock keeps two threads from each creating one.
                if (messageTypeMarker == null) {
                    synchronized (PackedLongMessage.class) {
                        messageTypeMarker = PARSER;
                        if (messageTypeMarker == null) {
                            messageTypeMarker = new ProtoMessage3.ParserImpl<>();
                            PARSER = messageTypeMarker;
                        }
                    }
                }
                return messageTypeMarker;
            case 6:
                // Always answers 1 for this request, whatever the message holds.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final long getValues(int i) {
        // Reads the primitive long at index i without boxing it.
        return ((PackedLongList) this.values).getLong(i);
    }

    public final int getValuesCount() {
        return this.values.size();
    }

    public final boolean hasVersion() {
        return (this.bitField0 & 1) != 0;
    }

    public final List<Long> getValuesList() {
        // Returns the stored list itself rather than a copy.
        return this.values;
    }

    public final int getVersion() {
        // Returns 0 when version was never set; hasVersion tells the two apart.
        return this.version;
    }

    public static PackedLongMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
