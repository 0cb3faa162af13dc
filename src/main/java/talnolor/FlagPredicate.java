package talnolor;

/**
 * Shared predicate that treats a flag as enabled when FlagCodes.resolve returns nonzero.
 */
public final class FlagPredicate implements FlagFilter {
    public static final FlagPredicate INSTANCE = new FlagPredicate();

    @Override
    public final boolean isEnabled(int flag) {
        return FlagCodes.resolve(flag) != 0;
    }
}
