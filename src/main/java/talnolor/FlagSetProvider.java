/*
 * Singleton supplier that holds one FlagSetImpl, created when the class is initialised, and
 * returns that same object from each get.
 */
package talnolor;

public final class FlagSetProvider implements ValueSupplier {
    @Override
    public final java.lang.Object get() {
        return (FlagSet) valueHolder.instance;
    }

    public static final FlagSetProvider instance;

    static {
        instance = new FlagSetProvider();
    }

    public FlagSetProvider() {
        FlagSetImpl n = new FlagSetImpl();
        valueHolder = new Suppliers.SupplierOfInstance<>(n);
    }

    public final Suppliers.SupplierOfInstance valueHolder;
}
