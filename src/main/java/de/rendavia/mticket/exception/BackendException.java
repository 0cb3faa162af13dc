/*
 * Checked exception carrying the backend's HttpResponseStatus; its message is that status as text,
 * or "null" when none is given.
 */
package de.rendavia.mticket.exception;

import de.rendavia.mticket.request.HttpResponseStatus;

/**
 * The backend answered a request with an error status.
 */
public class BackendException extends Exception {

    private final HttpResponseStatus responseStatus;

    public BackendException(HttpResponseStatus responseStatus) {
        super(String.valueOf(responseStatus));
        this.responseStatus = responseStatus;
    }

    public HttpResponseStatus getResponseStatus() {
        return responseStatus;
    }
}
