/*
 * Keeps the given response status as passed, null included, and getStatus returns it unchanged.
 */
package haf;

import de.rendavia.mticket.request.HttpResponseStatus;

/**
 * Why a call failed.
 */
public class ResponseError {

    private final HttpResponseStatus status;

    public ResponseError(HttpResponseStatus status) {
        this.status = status;
    }

    public HttpResponseStatus getStatus() {
        return status;
    }
}
