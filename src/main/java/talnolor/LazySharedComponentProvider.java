/*
 * Shared provider whose get returns the SharedComponent held by an InstanceSupplier built around a
 * SharedComponentFactory.
 */
package talnolor;

public final class LazySharedComponentProvider implements Supplier3 {
    public final Suppliers.InstanceSupplier holder;
    public static final LazySharedComponentProvider INSTANCE = new LazySharedComponentProvider();

    public LazySharedComponentProvider() {
        SharedComponentFactory supplier = new SharedComponentFactory();
        this.holder = new Suppliers.InstanceSupplier<>(supplier);
    }

    @Override // talnolor.Supplier3
    public final Object get() {
        // The cast throws ClassCastException if the held value is not a SharedComponent.
        return (SharedComponent) this.holder.value;
    }
}
