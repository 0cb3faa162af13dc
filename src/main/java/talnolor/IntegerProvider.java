/*
 * Supplies the measurement long flag narrowed to int, so bits above the low 32 are dropped.
 */
package talnolor;

public final class IntegerProvider implements Supplier {
    @Override
    public final Object get() {
        return Integer.valueOf((int) ((MeasurementFlags) FlagsProvider.INSTANCE.get()).getLongFlag());
    }
}
