/*
 * Protobuf-lite style message for a route record. It holds a timestamp, speed, latitude, name,
 * title and a repeated list of child RouteData. bitField0 tracks field presence: name 1, title 2,
 * timestamp 4, bit 8 read by hasExtra, and latitude 16. The static setters set both the bit and
 * the value, and the clear methods reset both. The Builder calls copyOnWrite and then applies
 * those static setters to its instance. dynamicMethod is the runtime's entry point: it creates
 * instances and builders, and returns schema info, the default instance and a lazily created
 * shared parser.
 */
package talnolor;

import java.util.ArrayList;
import java.util.List;

public final class RouteData extends LiteMessage<RouteData, RouteData.Builder> implements ProtoMarker {
    /**
     * Created lazily with double-checked locking; volatile makes the published parser visible to
     * other threads.
     */
    private static volatile MessageTypeMarker<RouteData> PARSER;
    /**
     * Shared default instance: newBuilder and getDefaultInstance hand it out, and clearTitle reads
     * its title.
     */
    private static final RouteData DEFAULT_INSTANCE = new RouteData();
    private int bitField0;
    private long timestamp;
    private float speed;
    private double latitude;
    private String name = "";
    private String title = "";
    /**
     * Starts as the shared empty list, which is not modifiable. The add methods swap in a mutable
     * copy before the first write.
     */
    private LongSupplier<RouteData> children = (LongSupplier<RouteData>) (LongSupplier) MutableArrayList.EMPTY;

    static {
        // Registered at class load so the runtime can find the default instance by class.
        LiteMessage.registerDefaultInstance(RouteData.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends LiteMessage.MessageBuilder<RouteData, Builder> implements ProtoMarker {
        public Builder() {
            super(RouteData.getDefaultInstance());
        }

        /**
         * Each builder setter calls copyOnWrite first and then edits the instance through the
         * static setter, so the presence bit is set as well.
         */
        public final void setTimestamp(long j) {
            copyOnWrite();
            RouteData.setTimestamp(instance, j);
        }

        public final void setName(String str) {
            copyOnWrite();
            RouteData.setName(instance, str);
        }

        public final void setTitle(String str) {
            copyOnWrite();
            RouteData.setTitle(instance, str);
        }
    }

    public static void setName(RouteData routeData, String str) {
        // A null argument throws NullPointerException here, before the bit or the field changes.
        str.getClass();
        routeData.bitField0 |= 1;
        routeData.name = str;
    }

    public static void addAllChildren(RouteData routeData, ArrayList arrayList) {
        LongSupplier<RouteData> protobufList = routeData.children;
        if (!protobufList.isModifiable()) {
            // An unmodifiable list, such as the shared empty one, is replaced by a mutable copy
            // before adding.
            routeData.children = LiteMessage.mutableCopy(protobufList);
        }
        MessageLists.addAll(arrayList, routeData.children);
    }

    public static void clearLatitude(RouteData routeData) {
        // The mask -17 clears only bit 16. For example, bitField0 21 (1+4+16) becomes 5. The masks
        // -5 and -3 below clear bits 4 and 2 the same way.
        routeData.bitField0 &= -17;
        routeData.latitude = 0.0d;
    }

    public static void clearTimestamp(RouteData routeData) {
        routeData.bitField0 &= -5;
        routeData.timestamp = 0;
    }

    public static void setTitle(RouteData routeData, String str) {
        str.getClass();
        routeData.bitField0 |= 2;
        routeData.title = str;
    }

    public static void clearChildren(RouteData routeData) {
        // Resets to the shared empty list; the repeated field has no presence bit.
        routeData.children = (LongSupplier<RouteData>) (LongSupplier) MutableArrayList.EMPTY;
    }

    public static void clearTitle(RouteData routeData) {
        routeData.bitField0 &= -3;
        // Restores the title held by the default instance.
        routeData.title = DEFAULT_INSTANCE.title;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static RouteData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setLatitude(RouteData routeData, double d) {
        routeData.bitField0 |= 16;
        routeData.latitude = d;
    }

    public static void setTimestamp(RouteData routeData, long j) {
        routeData.bitField0 |= 4;
        routeData.timestamp = j;
    }

    public static void addChildren(RouteData routeData, RouteData routeData2) {
        LongSupplier<RouteData> protobufList = routeData.children;
        if (!protobufList.isModifiable()) {
            routeData.children = LiteMessage.mutableCopy(protobufList);
        }
        routeData.children.add(routeData2);
    }

    public final float getSpeed() {
        return this.speed;
    }

    public final int getChildrenCount() {
        return this.children.size();
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTitle() {
        return this.title;
    }

    public final List<RouteData> getChildrenList() {
        // Returns the live list, not a copy.
        return this.children;
    }

    public final boolean hasLatitude() {
        return (this.bitField0 & 16) != 0;
    }

    public final boolean hasExtra() {
        return (this.bitField0 & 8) != 0;
    }

    public final boolean hasTimestamp() {
        return (this.bitField0 & 4) != 0;
    }

    public final boolean hasName() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean hasTitle() {
        return (2 & this.bitField0) != 0;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The runtime's method id is mapped through MethodSwitchMap to cases 1 to 7, and any other
        // value throws UnsupportedOperationException. Case 6 always returns byte 1 and case 7
        // returns null.
        switch (MethodSwitchMap.VALUES[i - 1]) {
            case 1:
                return new RouteData();
            case 2:
                return new Builder();
            case 3:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", RouteData.class});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageTypeMarker<RouteData> messageTypeMarker = PARSER;
                if (messageTypeMarker == null) {
                    synchronized (RouteData.class) {
                        messageTypeMarker = PARSER;
                        if (messageTypeMarker == null) {
                            messageTypeMarker = new LiteMessage.DefaultParser<>();
                            PARSER = messageTypeMarker;
                        }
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

    public final double getLatitude() {
        return this.latitude;
    }
}
