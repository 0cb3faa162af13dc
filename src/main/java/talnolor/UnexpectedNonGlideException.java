/*
 * RuntimeException that wraps a cause under the fixed message "Unexpected exception thrown by
 * non-Glide code".
 */
package talnolor;

public final class UnexpectedNonGlideException extends RuntimeException {
    private static final long serialVersionUID = -7530898992688511851L;

    public UnexpectedNonGlideException(Throwable th) {
        super("Unexpected exception thrown by non-Glide code", th);
    }
}
