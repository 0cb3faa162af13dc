/*
 * Supplier returning the result of IconStateDefaults.create whenever it is invoked.
 */
package talnolor;

public final class DefaultValueProvider4 implements Function0 {
    @Override
    public final Object invoke() {
        return IconStateDefaults.create();
    }
}
