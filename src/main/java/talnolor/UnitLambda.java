package talnolor;

/**
 * Zero-argument function that does nothing and returns Unit.
 */
public final class UnitLambda implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
