package talnolor;

import java.util.Comparator;

import kotlinx.datetime.Instant;

/**
 * Orders the request log's nodes by their entry's time in reverse, newest first. Other nodes and
 * day nodes (without an entry) count as a null time.
 */
public final class SectionComparator<T> implements Comparator<T> {
    @Override
    public final int compare(Object t, Object t2) {
        AbstractTreeAdapter.TreeNode node2 = (AbstractTreeAdapter.TreeNode) t2;
        LogOverviewAdapter.DayNode section2 = node2 instanceof LogOverviewAdapter.DayNode ? (LogOverviewAdapter.DayNode) node2 : null;
        LogOverviewAdapter.LogEntryInfo detail2;
        Instant time2;
        if (section2 != null && (detail2 = section2.getEntryInfo()) != null) {
            time2 = detail2.getTime();
        } else {
            time2 = null;
        }
        AbstractTreeAdapter.TreeNode node1 = (AbstractTreeAdapter.TreeNode) t;
        LogOverviewAdapter.DayNode section1 = node1 instanceof LogOverviewAdapter.DayNode ? (LogOverviewAdapter.DayNode) node1 : null;
        Instant time1 = null;
        if (section1 != null) {
            LogOverviewAdapter.LogEntryInfo detail1 = section1.getEntryInfo();
            if (detail1 != null) {
                time1 = detail1.getTime();
            }
        }
        // The arguments are swapped (second before first), which gives the descending order.
        return NullsafeComparisons.compareNullable(time2, time1);
    }
}
