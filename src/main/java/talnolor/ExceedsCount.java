package talnolor;

import java.util.function.IntPredicate;

/** A seen count check of {@link ConfigInitializer}: more marks than the limit. */
public final class ExceedsCount implements IntPredicate {
    private final int limit;

    public ExceedsCount(int limit) {
        this.limit = limit;
    }

    @Override
    public boolean test(int count) {
        return count > limit;
    }
}
