/*
 * Each get() returns a fresh snapshot of the ThreadState held by ThreadStateHolder.CURRENT.
 */
package talnolor;

public final class ThreadLocalSupplier2 implements Supplier {
    @Override
    public final Object get() {
        return ((ThreadState) ThreadStateHolder.CURRENT.get()).snapshot();
    }
}
