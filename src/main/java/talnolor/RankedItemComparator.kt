/*
 * Orders items by v in descending order and breaks ties by ascending hash code. Equal hashes still
 * tie.
 */
package talnolor

object RankedItemComparator : Comparator<RankedItem> {
    override fun compare(first: RankedItem, second: RankedItem): Int {
        val result = second.v.compareTo(first.v)
        return if (result == 0) first.hashCode().compareTo(second.hashCode()) else result
    }
}
