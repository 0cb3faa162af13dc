/*
 * Checked exception that only wraps an underlying cause.
 */
package talnolor;

public final class CryptoException extends Exception {
    public CryptoException(Throwable th) {
        super(th);
    }
}
