/*
 * Holds the five inputs of a typeface lookup and gives them value semantics. equals compares all
 * five fields, with style and synthesis compared through FontStyleBits and FontWidthSynthesisRange
 * instead of as raw ints. hashCode mixes the same fields.
 */
package talnolor

class TypefaceRequest(
    @JvmField val fontFamily: FontFamilyRef?,
    @JvmField val fontWeight: FontWeightSpec,
    @JvmField val fontStyle: Int,
    @JvmField val fontSynthesis: Int,
    @JvmField val resourceLoaderCacheKey: Any?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TypefaceRequest) {
            return false
        }
        if (fontFamily != other.fontFamily) {
            return false
        }
        if (fontWeight != other.fontWeight) {
            return false
        }
        if (!FontStyleBits.areEqual(fontStyle, other.fontStyle)) {
            return false
        }
        if (!FontWidthSynthesisRange.areEqual(fontSynthesis, other.fontSynthesis)) {
            return false
        }
        if (resourceLoaderCacheKey != other.resourceLoaderCacheKey) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Weight enters by its numeric value: a null family and weight 400 give (0 * 31 + 400) *
        // 31 = 12400 before style and synthesis are combined in.
        val familyHash = ((fontFamily?.hashCode() ?: 0) * 31 + fontWeight.weight) * 31
        val styleHash = HashUtils.combine(fontStyle, familyHash, 31)
        val synthesisHash = HashUtils.combine(fontSynthesis, styleHash, 31)
        return synthesisHash + (resourceLoaderCacheKey?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "TypefaceRequest(fontFamily=" + fontFamily + ", fontWeight=" + fontWeight + ", fontStyle=" + FontStyleBits.toText(fontStyle) + ", fontSynthesis=" +
                FontWidthSynthesisRange.toText(fontSynthesis) + ", resourceLoaderCacheKey=" + resourceLoaderCacheKey + ")"
    }
}
