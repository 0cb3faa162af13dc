/*
 * Supplies one shared condition whose test returns true for every item, null included.
 */
package talnolor;

public final class AcceptAllCondition implements ItemCondition<Object> {
    public static final AcceptAllCondition INSTANCE = new AcceptAllCondition();

    @Override
    public final boolean test(Object it) {
        return true;
    }
}
