/*
 * Returns values[index] for any item and ignores the other two arguments; an index outside the
 * array throws.
 */
package talnolor

class IndexedIntLookup(private val values: IntArray) : (MeasurableItem, Int, Int) -> Int {
    override fun invoke(measurable: MeasurableItem, index: Int, ignored: Int): Int {
        return values[index];
    }
}
