/*
 * Function that unwraps a ValueHolder's value and maps a null holder to null.
 */
package talnolor;

public final class Function1Adapter implements Function1 {
    @Override
    public final Object invoke(Object o) {
        ValueHolder holder = (ValueHolder) o;
        return holder != null ? holder.getValue() : null;
    }
}
