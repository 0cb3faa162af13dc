/*
 * Supplies the measurement flag value exactly as MeasurementFlags returns it.
 */
package talnolor;

public final class ValueProvider implements Supplier {
    @Override
    public final Object get() {
        return ((MeasurementFlags) FlagsProvider.INSTANCE.get()).getFlagValue();
    }
}
