package talnolor;

/**
 * Function0 that returns the result of SupplierAdapterSource.create() on each invoke.
 */
public final class SupplierAdapter implements Function0 {
    @Override
    public final Object invoke() {
        return SupplierAdapterSource.create();
    }
}
