/*
 * IllegalArgumentException that carries another throwable as its cause.
 */
package talnolor;

public final class WrappedArgumentException extends IllegalArgumentException {
    public WrappedArgumentException(Throwable throwable) {
        super(throwable);
    }
}
