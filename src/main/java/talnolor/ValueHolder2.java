/*
 * Pairs a value with its ValueOrigin; both are fixed at construction.
 */
package talnolor;

public final class ValueHolder2<T> {
    public final T value;
    public final ValueOrigin source;

    public ValueHolder2(ValueOrigin origin, T t) {
        this.source = origin;
        this.value = t;
    }
}
