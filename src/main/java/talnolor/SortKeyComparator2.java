package talnolor;

import java.util.Comparator;

/**
 * Orders Location2 entries by distance, delegating null handling to compareNullable.
 */
public final class SortKeyComparator2<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return NullsafeComparisons.compareNullable(((Location2) obj).distance, ((Location2) obj2).distance);
    }
}
