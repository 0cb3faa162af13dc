/*
 * Checked exception carrying a message, optionally with the underlying cause attached.
 */
package talnolor;

public final class DataException extends Exception {
    public DataException(String str) {
        super(str);
    }

    public DataException(String str, Throwable th) {
        super(str, th);
    }
}
