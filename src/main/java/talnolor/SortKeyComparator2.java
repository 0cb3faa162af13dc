package talnolor;

import java.util.Comparator;

/**
 * Orders Location entries by distance, delegating null handling to compareNullable.
 */
public final class SortKeyComparator2<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return NullsafeComparisons.compareNullable(((Location) obj).getDistance(), ((Location) obj2).getDistance());
    }
}
