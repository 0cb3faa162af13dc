/*
 * Maps an exception from a call that got no answer to an HttpResponseStatus code: socket timeout,
 * unreachable host or refused connection, any other I/O error, and anything else. The exception is
 * attached to the status.
 */
package de.rendavia.mticket.request;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * The status a failed call reports when it got no answer from the backend.
 */
public class ExceptionResponseStatus {

    private final HttpResponseStatus responseStatus;

    public ExceptionResponseStatus(Exception exception) {
        int code;
        // Order matters: SocketTimeoutException, UnknownHostException and ConnectException are all
        // IOException subclasses, so they must be tested before the general IOException branch.
        if (exception instanceof SocketTimeoutException) {
            code = HttpResponseStatus.NETWORK_SOCKET_TIMEOUT;
        } else if (exception instanceof UnknownHostException || exception instanceof ConnectException) {
            code = HttpResponseStatus.NETWORK_UNREACHABLE;
        } else if (exception instanceof IOException) {
            code = HttpResponseStatus.NETWORK_NO_HTTP_RESPONSE;
        } else {
            code = HttpResponseStatus.UNKNOWN_ERROR;
        }
        responseStatus = new HttpResponseStatus(code);
        responseStatus.setException(exception);
    }

    public HttpResponseStatus getResponseStatus() {
        return responseStatus;
    }
}
