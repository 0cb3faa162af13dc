/*
 * IOException that carries only a message, so it can be caught apart from other IO errors.
 */
package talnolor;

import java.io.IOException;

public final class DataIOException extends IOException {

    private static final long serialVersionUID = 1L;

    public DataIOException(String msg) {
        super(msg);
    }
}
