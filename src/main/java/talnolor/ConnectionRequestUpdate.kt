/*
 * Function object that derives a new ConnectionRequest from a given one through copyWith, putting
 * in the stored dateTime and fixed values for the other arguments.
 */
package talnolor

class ConnectionRequestUpdate(val dateTime: DateTime) : (ConnectionRequest) -> ConnectionRequest {

    override fun invoke(request: ConnectionRequest): ConnectionRequest {
        return ConnectionRequest.copyWith(
            request, null, null, dateTime, false, null, null, null, null, null, null, null, 0, 0, null, false, null,
            33554427
        )
    }
}
