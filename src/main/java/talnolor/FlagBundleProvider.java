/*
 * Singleton supplier that builds one FlagBundleImpl in its constructor and returns that same
 * object from every get.
 */
package talnolor;

public final class FlagBundleProvider implements ValueSupplier {
    @Override
    public final java.lang.Object get() {
        return (FlagBundle) valueHolder.instance;
    }

    /**
     * The instance is created in the static initializer, so the impl is built when the class is
     * first initialised.
     */
    public static final FlagBundleProvider instance;

    static {
        instance = new FlagBundleProvider();
    }

    public FlagBundleProvider() {
        FlagBundleImpl n = new FlagBundleImpl();
        valueHolder = new Suppliers.SupplierOfInstance<>(n);
    }

    public final Suppliers.SupplierOfInstance valueHolder;
}
