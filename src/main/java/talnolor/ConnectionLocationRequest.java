/*
 * Location match request for a connection search in online mode. Each call is built from the
 * search's connection, converted by ConnectionMapper, plus the given match request.
 */
package talnolor;

public final class ConnectionLocationRequest extends LocationSearchBase.LocationRequest2 {

    public final ConnectionLocationSearch source;

    public ConnectionLocationRequest(ConnectionLocationSearch search, int i) {
        // Mode is fixed to ONLINE, and i is passed on unchanged.
        search.super(ConnectionSettings.Mode.ONLINE, i, true);
        source = search;
    }

    @Override
    public final LocationMatchCall createRequest(LocationMatchRequest locationMatchRequest) {
        LocationMatchCall request = new LocationMatchCall(ConnectionMapper.map(source.connection), locationMatchRequest, null);
        return request;
    }
}
