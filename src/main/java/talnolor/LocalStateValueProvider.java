/*
 * Each get call returns the current service flag value from the shared supplier.
 */
package talnolor;

public final class LocalStateValueProvider implements ValueProvider {

    @Override
    public final Object get() {
        return ((ServiceFlagValues) ServiceFlags.supplier.get()).value();
    }
}
