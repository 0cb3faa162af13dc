/*
 * Padding modifier for a padded number field, with main padding 2 for ZERO and 1 otherwise, and
 * cross padding 2 only for SPACE.
 */
package talnolor

class PaddingSpec(
    val padding: PaddingType,
) : PaddingModifierBase<FieldContainer>(
    calculator = FieldDescriptors.paddedNumber,
    mainPadding = if (padding == PaddingType.ZERO) 2 else 1,
    crossPadding = (if (padding == PaddingType.SPACE) 2 else null)
) {
    /**
     * Equality and hash depend on padding alone, since every other value is derived from it.
     */
    override fun equals(other: Any?): Boolean = other is PaddingSpec && padding == other.padding

    override fun hashCode(): Int = padding.hashCode()
}
