/*
 * Each get call returns the current measurement flag value from the shared supplier.
 */
package talnolor;

public final class ContextValueProvider implements ValueProvider {

    @Override
    public final Object get() {
        return ((MeasurementFlagValues) MeasurementFlags.supplier.get()).value();
    }
}
