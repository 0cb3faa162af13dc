package talnolor;

/**
 * Function0 that returns the result of TypeMode.create() on each call.
 */
public final class ProviderSupplier4 implements Function0 {
    @Override
    public final Object invoke() {
        return TypeMode.create();
    }
}
