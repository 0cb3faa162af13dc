/*
 * Integer property whose generic setValue and getValue go through applyValue and currentValue.
 */
package talnolor;

public interface IntValueProperty extends IntReadable, MutableValue<Integer> {
    void applyValue(int newValue);

    int currentValue();

    default void setIntValue(int v) {
        applyValue(v);
    }

    @Override
    default void setValue(Object v) {
        // Any Number is truncated by intValue, e.g. 2.9 gives 2; a non-Number throws
        // ClassCastException.
        setIntValue(((Number) v).intValue());
    }

    @Override
    default Integer getValue() {
        return currentValue();
    }
}
