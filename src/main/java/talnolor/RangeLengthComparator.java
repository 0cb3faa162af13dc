/*
 * Orders spans by length, end minus start, shortest first.
 */
package talnolor;

import java.util.Comparator;

public final class RangeLengthComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        Span first = (Span) left;
        Span second = (Span) right;
        // Example: a span from 2 to 5 against one from 0 to 10 gives 3 - 10 = -7, so the shorter
        // one sorts first.
        return ((Number) first.end).intValue() - ((Number) first.start).intValue()
                - (((Number) second.end).intValue() - ((Number) second.start).intValue());
    }
}
