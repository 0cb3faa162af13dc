package de.rendavia.mticket.exception;

/**
 * A request was sent but its answer could not be read.
 */
public class RequestException2 extends Exception {

    public RequestException2(String message, Throwable cause) {
        super(message, cause);
    }
}
