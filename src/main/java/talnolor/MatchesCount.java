package talnolor;

import java.util.function.IntPredicate;

/** A seen count check of {@link ConfigInitializer}: exactly the given number of marks. */
public final class MatchesCount implements IntPredicate {
    private final int count;

    public MatchesCount(int count) {
        this.count = count;
    }

    @Override
    public boolean test(int count) {
        return count == this.count;
    }
}
