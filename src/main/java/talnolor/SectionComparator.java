package talnolor;

import java.util.Comparator;

/**
 * Orders section nodes by timestamp in reverse, newest first. Non-section nodes and sections
 * without detail count as a null timestamp.
 */
public final class SectionComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        AbstractTreeAdapter.TreeNode node2 = (AbstractTreeAdapter.TreeNode) t2;
        SectionTreeNodes.SectionNode section2 = node2 instanceof SectionTreeNodes.SectionNode ? (SectionTreeNodes.SectionNode) node2 : null;
        SectionTreeNodes.SectionDetail detail2;
        Timestamp time2;
        if (section2 != null && (detail2 = section2.detail) != null) {
            time2 = detail2.timestamp;
        } else {
            time2 = null;
        }
        AbstractTreeAdapter.TreeNode node1 = (AbstractTreeAdapter.TreeNode) t;
        SectionTreeNodes.SectionNode section1 = node1 instanceof SectionTreeNodes.SectionNode ? (SectionTreeNodes.SectionNode) node1 : null;
        Timestamp time1 = null;
        if (section1 != null) {
            SectionTreeNodes.SectionDetail detail1 = section1.detail;
            if (detail1 != null) {
                time1 = detail1.timestamp;
            }
        }
        // The arguments are swapped (second before first), which gives the descending order.
        return NullsafeComparisons.compareNullable(time2, time1);
    }
}
