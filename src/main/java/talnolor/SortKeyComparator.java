/*
 * Sorts entries in ascending order of their order field, so an entry with 1 comes before one with
 * 5.
 */
package talnolor;

import java.util.Comparator;

public final class SortKeyComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return Comparisons.compareValues(((SortedEntryList.Entry) obj).order, ((SortedEntryList.Entry) obj2).order);
    }
}
