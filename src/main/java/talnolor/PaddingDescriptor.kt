/*
 * Field descriptor whose base arguments follow the padding: ZERO passes 2 and null, SPACE passes 1
 * and 2, others 1 and null.
 */
package talnolor

class PaddingDescriptor(
    private val padding: PaddingType
) : PaddingModifierBase<DateTimeStructure>(
    PaddingDefaults.name,
    if (padding == PaddingType.ZERO) 2 else 1,
    if (padding == PaddingType.SPACE)
        2
    else
        null
) {
    override fun equals(other: Any?): Boolean {
        return (other is PaddingDescriptor) && padding == other.padding
    }

    override fun hashCode(): Int {
        return padding.hashCode()
    }
}
