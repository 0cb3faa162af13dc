/*
 * Answers each child's measurement with the precomputed entry at its index.
 */
package talnolor

class ArrayLookupLambda(private val values: IntArray) : (LayoutChild, Int, Int) -> Int {
    override fun invoke(
        measurable: LayoutChild,
        index: Int,
        availableHeight: Int
    ): Int = values[index]
}
