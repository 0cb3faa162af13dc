/*
 * Orders MessageHolder items by descending priority by swapping the arguments to a null-aware
 * compare.
 */
package talnolor;

import java.util.Comparator;

public final class DescendingComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return NullsafeComparisons.compareNullable(((MessageHolder) second).getPriority(), ((MessageHolder) first).getPriority());
    }
}
