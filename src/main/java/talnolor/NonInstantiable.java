/*
 * Provides one static method that always throws UnsupportedOperationException when called.
 */
package talnolor;

public final class NonInstantiable {
    public static final void throwUnsupported() {
        throw new UnsupportedOperationException();
    }
}
