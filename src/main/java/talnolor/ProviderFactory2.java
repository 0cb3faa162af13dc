package talnolor;

/**
 * Function0 that returns the result of ProviderFactory.create() on each call.
 */
public final class ProviderFactory2 implements Function0 {
    @Override
    public final Object invoke() {
        return ProviderFactory.create();
    }
}
