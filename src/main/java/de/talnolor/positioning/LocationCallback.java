package de.talnolor.positioning;

/**
 * Receives the results of a location request: each accepted position, an error, or the end of
 * the request's time limit.
 */
public interface LocationCallback {

    void onLocationFound(GeoPositioning positioning);

    void onError(ErrorType type);

    void onTimeout();

    enum ErrorType {
        OK,
        SERVICE_DISCONNECTED,
        PERMISSION_DENIED,
        ERR_NO_PROVIDER,
        ERR_NO_SERVICE,
        ERR_NOT_AVAILABLE
    }
}
