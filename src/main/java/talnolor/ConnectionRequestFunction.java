/*
 * Adapts a ConnectionRequest2 by copying it with this function's two stored locations passed into
 * copyWith. invoke casts the receiver, so any other type throws ClassCastException. A null
 * location field throws NullPointerException when its type is read.
 */
package talnolor;

public final class ConnectionRequestFunction implements SingleArgFunction {
    public final Location request;
    public final Location otherRequest;

    public ConnectionRequestFunction(Location location, Location location2) {
        this.request = location;
        this.otherRequest = location2;
    }

    // Dummy locations are passed on as null.
    @Override
    public final Object invoke(Object receiver) {
        return ConnectionRequest2.copyWith((ConnectionRequest2) receiver, (this.request.type == LocationType.DUMMY ? null : this.request), (this.otherRequest.type == LocationType.DUMMY ? null : this.otherRequest), null, true, null, null, null, null, null, null, null, 0, 0, null, false, null, 33554416);
    }
}
