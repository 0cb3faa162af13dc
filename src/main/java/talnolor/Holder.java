/*
 * Keeps a single WrappedValue reference, set at construction.
 */
package talnolor;

public final class Holder {
    public final WrappedValue value;

    public Holder(WrappedValue value) {
        this.value = value;
    }
}
