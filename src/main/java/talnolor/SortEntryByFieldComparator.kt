/*
 * Orders SortEntry values ascending by their field, using that field's natural compareTo ordering.
 */
package talnolor

class SortEntryByFieldComparator : Comparator<SortEntry> {
    override fun compare(first: SortEntry, second: SortEntry): Int {
        val firstField = first.field
        val secondField = second.field

        return firstField.compareTo(secondField)
    }
}
