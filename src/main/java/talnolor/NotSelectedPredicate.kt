/*
 * Matches items whose index is not flagged in the array.
 */
package talnolor

class NotSelectedPredicate(private val flags: BooleanArray) : (IndexedItem) -> Boolean {
    override fun invoke(it: IndexedItem): Boolean = !flags[it.index]
}
