/*
 * Eager singleton: INSTANCE, created when the class loads, wraps a CapabilitiesImpl in an
 * InstanceSupplier, and get returns it as Capabilities.
 */
package talnolor;

public final class SingletonProvider implements Supplier3 {
    public static final SingletonProvider INSTANCE = new SingletonProvider();
    public final SupplierUtils.InstanceSupplier holder;

    public SingletonProvider() {
        holder = new SupplierUtils.InstanceSupplier<>(new CapabilitiesImpl());
    }

    public static boolean isReady() {
        // Touching INSTANCE forces class initialisation; the method then always returns true.
        INSTANCE.get();
        return true;
    }

    @Override
    public final Object get() {
        return (Capabilities) holder.instance;
    }
}
