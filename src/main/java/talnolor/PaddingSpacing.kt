/*
 * Padding modifier whose start value is 2 for ZERO and 1 otherwise, and whose end value is 2 only
 * for SPACE; equality and hashing depend solely on the padding type.
 */
package talnolor

public class PaddingSpacing(
    public val padding: PaddingType
) : PaddingModifierBase<ValueStore>(
    defaultValue = PaddingSpacingDefaults.accessor,
    startValue = if (padding == PaddingType.ZERO) {
        2
    } else {
        1
    },
    endValue = if (padding == PaddingType.SPACE) {
        2
    } else {
        null
    }
) {
    public override fun equals(other: Any?): Boolean {
        if (other is PaddingSpacing) {
            if (padding == other.padding) {
                return true
            }
        }
        return false
    }

    public override fun hashCode(): Int = padding.hashCode()
}
