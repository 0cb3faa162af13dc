/*
 * Self-bounded contract: T must be a Throwable that also implements ThrowableFactory<T>, so
 * createThrowable yields that same concrete type.
 */
package talnolor;

public interface ThrowableFactory<T extends Throwable & ThrowableFactory<T>> {
    abstract T createThrowable();
}
