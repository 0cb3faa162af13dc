/*
 * Padding modifier element whose sides value is 2 for ZERO and 1 otherwise, and whose notSides
 * value is 2 for SPACE and null otherwise. Equality and hashing depend only on padding.
 */
package talnolor

class PaddingElement(val padding: PaddingType) :
    PaddingModifierBase<FieldContainer>(
        inspectorInfo = FieldAccessors.paddedField,
        sides = when (padding) {
            PaddingType.ZERO -> 2
            else -> 1
        },
        notSides = when (padding) {
            PaddingType.SPACE -> 2
            else -> null
        }
    ) {
    override fun equals(other: Any?): Boolean = other is PaddingElement && padding == other.padding
    override fun hashCode(): Int = padding.hashCode()
}
