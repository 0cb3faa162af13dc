/*
 * Modifier element whose arguments to PaddingElementBase depend on the padding type: ZERO passes 4
 * instead of 1, and SPACE passes 4 instead of null.
 */
package talnolor

/**
 * Modifier element for the given padding type.
 */
internal class PaddingElement2(
    @JvmField val padding: PaddingType
) : PaddingElementBase<PaddingElementNode>(
    PaddingNodeFactory,
    if (padding == PaddingType.ZERO) 4 else 1,
    if (padding == PaddingType.SPACE) 4 else null
) {
    /**
     * Always false here, so equals and hashCode in practice differ only by padding.
     */
    @JvmField
    val expanded: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (other is PaddingElement2) {
            if (padding == other.padding && expanded == other.expanded) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return padding.hashCode() * 31 + expanded.hashCode()
    }
}
