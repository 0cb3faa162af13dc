/*
 * Maps an item to an offset of size minus length, or to null when it has no length; size 10 and
 * length 4 give (6, 0).
 */
package talnolor

object LengthMapper : (ListItem) -> OffsetPair? {
    override fun invoke(param: ListItem): OffsetPair? {
        val intrinsicSize = when(val length = param.length()) {
            null -> null
            else -> OffsetPair(param.size.toInt() - length.toInt(), 0)
        }
        return intrinsicSize
    }
}
