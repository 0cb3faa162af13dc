package talnolor;

/**
 * Returns Unit with no side effects.
 */
public final class UnitInvoker implements Function0 {

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
