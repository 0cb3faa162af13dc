/*
 * Returns the current value from the singleton value source holder.
 */
package talnolor;

public final class ProviderImpl implements Supplier {
    @Override
    public final Object get() {
        return ((ValueSource) ValueSourceHolder.INSTANCE.get()).getValue();
    }
}
