package talnolor;

/**
 * Returns Unit with no side effects.
 */
public final class UnitFunction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
