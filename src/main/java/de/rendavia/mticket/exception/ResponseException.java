package de.rendavia.mticket.exception;

/**
 * The answer of the backend is not what the request expects.
 */
public class ResponseException extends RequestException2 {

    public ResponseException(String message, Throwable cause) {
        super(message, cause);
    }
}
