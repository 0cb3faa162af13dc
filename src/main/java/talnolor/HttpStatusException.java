/*
 * I/O failure whose message carries an HTTP status code appended to the text, with the original
 * cause kept.
 */
package talnolor;

import java.io.IOException;

public final class HttpStatusException extends IOException {
    private static final long serialVersionUID = 1;

    public HttpStatusException(String message, int statusCode, IOException cause) {
        super(message + ", status code: " + statusCode, cause);
    }
}
