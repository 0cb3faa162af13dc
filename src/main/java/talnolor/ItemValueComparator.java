package talnolor;

import java.util.Comparator;

/**
 * Vergleicht zwei {@link FormInputBase} anhand ihres Titels.
 */
public final class ItemValueComparator<T> implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        // Null titles are handled by compareNullable; elements that are not FormInputBase throw
        // ClassCastException.
        return NullsafeComparisons.compareNullable(((FormInputBase) o1).getTitle(), ((FormInputBase) o2).getTitle());
    }
}
