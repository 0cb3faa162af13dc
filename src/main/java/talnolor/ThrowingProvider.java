/*
 * Factory that never yields a value: each create throws NotAvailableException carrying the message
 * given at construction.
 */
package talnolor;

public final class ThrowingProvider implements Factory<Object> {
    public final String message;

    public ThrowingProvider(String message) {
        this.message = message;
    }

    @Override
    public final Object create() {
        throw new NotAvailableException(this.message);
    }
}
