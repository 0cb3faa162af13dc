/*
 * Sorts SortableItem objects by ascending sortValue, falling back to hash-code order when two
 * values tie.
 */
package talnolor

class ByValueComparator : Comparator<SortableItem> {
    override fun compare(o1: SortableItem, o2: SortableItem): Int {
        val y = o1.sortValue
        val x = o2.sortValue
        var res = y.compareTo(x)
        if (res == 0) res = o1.hashCode().compareTo(o2.hashCode())
        return res
    }
}
