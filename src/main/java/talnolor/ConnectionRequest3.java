/*
 * A message holding a title, a subtitle and a list of waypoints, with presence bits for the two
 * strings. The static mutators take the target instance as an argument. The waypoint list starts
 * as a shared empty list and is swapped for a modifiable copy before the first add. dynamicMethod
 * answers method codes from the message runtime: it creates instances and builders, describes the
 * schema, returns the default instance, or returns a lazily created shared parser. One default
 * instance is created and registered in the static initializer, and every builder starts from it.
 */
package talnolor;

import java.util.ArrayList;
import java.util.List;

public final class ConnectionRequest3 extends ProtoMessage3<ConnectionRequest3, ConnectionRequest3.ConnectionRequestBuilder> implements ProtoMarker {
    private static final ConnectionRequest3 DEFAULT_INSTANCE;
    private static volatile MessageTypeMarker<ConnectionRequest3> PARSER;
    /**
     * Presence bits: bit 1 is set once a title is stored and bit 2 once a subtitle is stored.
     */
    private int bitField0_;
    private int bitField1_;
    /**
     * Holds the shared empty list until ensureWaypointsIsMutable replaces it, so nothing may add
     * to it in place before that call.
     */
    private LongSupplier<Waypoint> waypoints_ = (LongSupplier<Waypoint>) (LongSupplier) ProtoArrayList.EMPTY;
    private String title_ = "";
    private String subtitle_ = "";

    /**
     * Makes the waypoint list modifiable first, then appends the elements of the given list.
     */
    public static void addAllWaypoints(ConnectionRequest3 request, ArrayList list) {
        ensureWaypointsIsMutable(request);
        ProtoMessageBase.addAll(list, request.waypoints_);
    }

    public static void addWaypoints(ConnectionRequest3 request, Waypoint waypoint) {
        ensureWaypointsIsMutable(request);
        request.waypoints_.add(waypoint);
    }

    /**
     * Replaces the field instead of clearing the list in place, so a list obtained earlier from
     * getWaypointsList keeps its contents.
     */
    public static void clearWaypoints(ConnectionRequest3 request) {
        request.waypoints_ = (LongSupplier<Waypoint>) (LongSupplier) ProtoArrayList.EMPTY;
    }

    /**
     * Copy-on-write: the list is copied only when it reports itself unmodifiable, such as the
     * shared empty list. A list that is already modifiable is kept and reused.
     */
    private static void ensureWaypointsIsMutable(ConnectionRequest3 request) {
        LongSupplier<Waypoint> longSupplier = request.waypoints_;
        if (!longSupplier.isModifiable()) {
            request.waypoints_ = ProtoMessage3.mutableCopy(longSupplier);
        }
    }

    public static ConnectionRequest3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConnectionRequestBuilder newBuilder() {
        return (ConnectionRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Merges the given message's fields into a builder that starts from the default instance.
     */
    public static ConnectionRequestBuilder newBuilderFrom(ConnectionRequest3 connectionRequest) {
        ProtoMessage3.Builder builder = DEFAULT_INSTANCE.createBuilder();
        builder.mergeFrom(connectionRequest);
        return (ConnectionRequestBuilder) builder;
    }

    public static void setSubtitle(ConnectionRequest3 request, String str) {
        // getClass() serves as a null check, so a null string throws before the presence bit or
        // the field changes.
        str.getClass();
        // Sets bit 2 even for an empty string, so hasSubtitle then reports true.
        request.bitField0_ |= 2;
        request.subtitle_ = str;
    }

    public static void setTitle(ConnectionRequest3 request, String str) {
        // Same null check as for the subtitle: a null title leaves both the bit and the field
        // untouched.
        str.getClass();
        request.bitField0_ |= 1;
        request.title_ = str;
    }

    public final String getTitle() {
        return this.title_;
    }

    /**
     * Reads index 0 without checking the count, so callers need at least one waypoint.
     */
    public final Waypoint getFirstWaypoint() {
        return this.waypoints_.get(0);
    }

    public final String getSubtitle() {
        return this.subtitle_;
    }

    public final int getWaypointsCount() {
        return this.waypoints_.size();
    }

    /**
     * Returns the field itself. Once ensureWaypointsIsMutable swaps in a copy, a list returned
     * earlier no longer follows the message.
     */
    public final List<Waypoint> getWaypointsList() {
        return this.waypoints_;
    }

    public final boolean hasSubtitle() {
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean hasTitle() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public final Object dynamicMethod(int method) {
        ConnectionRequest3 connectionRequest3;
        // The runtime passes a 1-based code, which ProtoMethodMap.VALUES maps to the case numbers
        // below. A value that maps to no case throws UnsupportedOperationException.
        switch (ProtoMethodMap.VALUES[method - 1]) {
            case 1:
                return new ConnectionRequest3();
            case 2:
                return new ConnectionRequestBuilder();
            case 3:
                // Object table handed, together with the default instance, to ProtoMessageInfo.
                Object[] objects = {"", "", Waypoint.class, "", "", "", EnumVerifier.INSTANCE};
                connectionRequest3 = DEFAULT_INSTANCE;
                ProtoMessageInfo messageInfo = new ProtoMessageInfo(connectionRequest3, "", objects);
                return messageInfo;
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the volatile PARSER is read once without a lock. Only
                // when it is null is it read again, and created if still null, under the class
                // lock, so concurrent callers end up sharing one parser.
                MessageTypeMarker<ConnectionRequest3> messageTypeMarker = PARSER;
                if (messageTypeMarker == null) {
                    synchronized (ConnectionRequest3.class) {
                        messageTypeMarker = PARSER;
                        if (messageTypeMarker == null) {
                            messageTypeMarker = new ProtoMessage3.DefaultParser<>();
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

    static {
        // The instance is stored before it is registered, so a lookup by class returns the same
        // object that getDefaultInstance and newBuilder use.
        ConnectionRequest3 connectionRequest3 = new ConnectionRequest3();
        DEFAULT_INSTANCE = connectionRequest3;
        ProtoMessage3.registerDefaultInstance(ConnectionRequest3.class, connectionRequest3);
    }

    public static final class ConnectionRequestBuilder extends ProtoMessage3.Builder<ConnectionRequest3, ConnectionRequestBuilder> implements ProtoMarker {
        public ConnectionRequestBuilder() {
            super(ConnectionRequest3.getDefaultInstance());
        }

        /**
         * Delegates to the builder's instance, so it has the same requirement of at least one
         * waypoint.
         */
        public final Waypoint getFirstWaypoint() {
            return this.instance.getFirstWaypoint();
        }
    }
}
