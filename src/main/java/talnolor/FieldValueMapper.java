/*
 * Casts its argument to ValueHolder and returns its value; any other type throws
 * ClassCastException.
 */
package talnolor;

public final class FieldValueMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return ((ValueHolder) obj).value;
    }
}
