/*
 * Supplies the value of the FlagValues currently held by FlagSource.supplier.
 */
package talnolor;

public final class ThreadLocalValueSource implements Supplier {
    @Override
    public final Object b() {
        return ((FlagValues) FlagSource.supplier.get()).value();
    }
}
