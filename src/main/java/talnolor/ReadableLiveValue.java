/*
 * LiveValue extension that exposes a synchronous read of the current value.
 */
package talnolor;

public interface ReadableLiveValue<T> extends LiveValue<T> {
    T getValue();
}
