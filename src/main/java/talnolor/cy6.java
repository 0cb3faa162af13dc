/*
 * Declares reading a value from a receiver, its delegate and its getter.
 */
package talnolor;

public interface cy6<T, V> extends ay6<V>, j94<T, V> {
    V get(T thiz);

    Object getDelegate(T thiz);

    cy6.a<T, V> getGetter();

    interface a<T, V> extends ay6.a<V>, j94<T, V> {
    }
}
