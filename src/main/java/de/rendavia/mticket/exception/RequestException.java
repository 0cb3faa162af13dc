package de.rendavia.mticket.exception;

/**
 * A request could not be built or sent.
 */
public class RequestException extends Exception {

    public RequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
