/*
 * Orders history items by most-recently-used timestamp, arguments swapped to reverse order.
 */
package talnolor

import de.talnolor.data.history.HistoryItem

public class MruTimestampComparator : Comparator<HistoryItem<*>> {
    // newest first
    public override fun compare(lhs: HistoryItem<*>, rhs: HistoryItem<*>): Int =
        compareValues(rhs.getMruTimestamp(), lhs.getMruTimestamp())
}
