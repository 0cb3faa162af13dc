/*
 * Pairs a ValueKey with a value of type T; its text form is the key's text alone.
 */
package talnolor;

public final class KeyedValue<T> {

    public final ValueKey key;
    public final T value;

    public KeyedValue(final ValueKey aKey, final Object aValue) {
        this.key = aKey;
        // The unchecked cast is not verified at runtime, so a wrong type only shows up where value
        // is later used as T.
        this.value = (T) aValue;
    }

    @Override
    public final String toString() {
        return this.key.toString();
    }
}
