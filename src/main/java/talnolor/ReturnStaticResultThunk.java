package talnolor;

/**
 * Supplies the value of {@link StaticResultProvider#get()}.
 */
public final class ReturnStaticResultThunk implements Function0 {
    @Override
    public final Object invoke() {
        return StaticResultProvider.get();
    }
}
