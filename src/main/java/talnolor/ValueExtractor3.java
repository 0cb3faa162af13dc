/*
 * Maps a ValueHolder to its value field and returns null for a null holder instead of throwing.
 */
package talnolor;

public final class ValueExtractor3 implements j94 {
    @Override
    public final Object invoke(Object obj) {
        ValueHolder valueHolder = (ValueHolder) obj;
        if (valueHolder != null) {
            return valueHolder.value;
        }
        return null;
    }
}
