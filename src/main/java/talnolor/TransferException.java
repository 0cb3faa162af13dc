/*
 * An IOException for transfer errors that can be built from a message, a cause, or both.
 */
package talnolor;

import java.io.IOException;

public final class TransferException extends IOException {
    public TransferException(String message) {
        super(message);
    }

    public TransferException(String message, Exception cause) {
        super(message, cause);
    }

    public TransferException(String message, int code) {
        super(message);
    }

    public TransferException(Throwable cause) {
        super(cause);
    }
}
