/*
 * Singleton ItemMatcher that never treats two items as matching and empties the given items on
 * clear.
 */
package talnolor;

public final class NoOpDiffCallback implements ItemMatcher {
    public static final NoOpDiffCallback INSTANCE;

    static {
        INSTANCE = new NoOpDiffCallback();
    }

    @Override
    public final boolean matches(Object first, Object second) {
        return false;
    }

    @Override
    public final void clear(ItemMatcher.Items items) {
        items.clear();
    }
}
