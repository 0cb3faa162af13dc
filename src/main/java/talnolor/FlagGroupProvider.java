/*
 * Singleton supplier that builds one FlagGroupImpl in its constructor and returns that same object
 * from every get.
 */
package talnolor;

public final class FlagGroupProvider implements ValueSupplier {
    @Override
    public final java.lang.Object get() {
        return (FlagGroup) valueHolder.instance;
    }

    /**
     * Calls get on the singleton only to force the class and its impl to be created first, and
     * always returns true.
     */
    public static boolean prefetch() {
        instance.get();
        return true;
    }

    public static final FlagGroupProvider instance;

    static {
        instance = new FlagGroupProvider();
    }

    public FlagGroupProvider() {
        FlagGroupImpl n = new FlagGroupImpl();
        valueHolder = new Suppliers.SupplierOfInstance<>(n);
    }

    public final Suppliers.SupplierOfInstance valueHolder;
}
