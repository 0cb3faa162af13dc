/*
 * Compares RankedEntry objects by rank with the arguments swapped, which reverses the order
 * compareNullable gives.
 */
package talnolor;

import java.util.Comparator;

public final class ComparatorByC<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return NullsafeComparisons.compareNullable(((RankedEntry) obj2).rank, ((RankedEntry) obj).rank);
    }
}
