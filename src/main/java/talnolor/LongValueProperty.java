/*
 * Adapts a long-backed holder to MutableState: the boxed getValue and setValue defaults delegate
 * to the primitive long getter and setter.
 */
package talnolor;

import androidx.compose.runtime.MutableState;

public interface LongValueProperty extends MutableState, ValueHolder4 {
    @Override
    default Object getValue() {
        return Long.valueOf(getLongValue());
    }

    @Override
    default void setValue(Object obj) {
        // Accepts any Number and narrows it with longValue, so 2.9 is stored as 2; a value that is
        // not a Number throws ClassCastException.
        setLongValue(((Number) obj).longValue());
    }

    long getLongValue();

    void setLongValue(long value);
}
