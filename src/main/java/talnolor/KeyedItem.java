/*
 * Contract for an item, parameterised by T, that exposes a string key.
 */
package talnolor;

public interface KeyedItem<T> {
    String getKey();
}
