package de.rendavia.mticket.request;

/**
 * Why a call of a screen failed.
 */
public class RequestError {

    private final HttpResponseStatus status;

    public RequestError(HttpResponseStatus status) {
        this.status = status;
    }

    public HttpResponseStatus getStatus() {
        return status;
    }
}
