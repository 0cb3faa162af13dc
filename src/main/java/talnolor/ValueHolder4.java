/*
 * Exposes one value of type T through getValue.
 */
package talnolor;

public interface ValueHolder4<T> {
    T getValue();
}
