/*
 * Singleton supplier whose get returns, cast to Checkable2, the instance held by an
 * InstanceSupplier built around a LazySupplier2NotReadyCheckable. ensureInitialized calls get once
 * and always returns true.
 */
package talnolor;

public final class LazySupplier2 implements Supplier3 {

    public final SupplierFactory.InstanceSupplier holder = new SupplierFactory.InstanceSupplier<>(new LazySupplier2NotReadyCheckable());
    public static final LazySupplier2 instance = new LazySupplier2();

    public LazySupplier2() {
        super();
    }

    @Override
    public final Object get() {
        return (Checkable2) this.holder.instance;
    }

    public static boolean ensureInitialized() {
        instance.get();
        return true;
    }
}
