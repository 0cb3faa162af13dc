/*
 * Supplies the instance held by the FlagValues that the shared values provider returns.
 */
package talnolor;

public final class ThreadLocalSupplier3 implements ValueProvider {
    @Override
    public final Object get() {
        return ((FlagValues) ValuesProvider.INSTANCE.get()).instance();
    }
}
