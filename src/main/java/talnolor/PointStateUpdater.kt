package talnolor

/**
 * Stores the measured size of the given item (zero when there is none) and the item itself on [target].
 */
public class PointStateUpdater(
    private val target: a04,
    private val converter: i04,
) : (pp9?) -> Unit {
    /**
     * A null item resets the stored size to zero by zero and clears the stored item.
     */
    override fun invoke(item: pp9?) {
        // The pair is built in the order a then e and passed in that order to go6.a.
        val values = item?.let { converter.a(it) to converter.e(it) } ?: (0 to 0)
        target.h = go6(go6.a(values.first, values.second))
        target.e = item
    }
}
