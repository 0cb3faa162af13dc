/*
 * Unchecked exception that passes its message and cause to RuntimeException.
 */
package talnolor;

public final class WrappedException3 extends RuntimeException {
    public WrappedException3(String str, Throwable th) {
        super(str, th);
    }
}
