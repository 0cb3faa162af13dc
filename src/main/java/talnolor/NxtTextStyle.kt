/*
 * Pairs a text style with a TextCase, with value equality, hashing and printing over both fields.
 */
package talnolor

class NxtTextStyle(
    val textStyle: DefaultValues2,
    val case: TextCase,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NxtTextStyle) return false

        if (textStyle != other.textStyle) return false
        if (case != other.case) return false

        return true
    }

    override fun hashCode(): Int {
        var result = textStyle.hashCode()
        // Neither field is nullable, so both hashes are combined directly as 31*textStyle+case.
        result = 31 * result + case.hashCode()
        return result
    }

    override fun toString(): String {
        return "NxtTextStyle(textStyle=$textStyle, case=$case)"
    }

    companion object {
        /**
         * The default style is DefaultValues2.Default with the text case left as ORIGINAL.
         */
        val DEFAULT: NxtTextStyle = NxtTextStyle(DefaultValues2.Default, TextCase.ORIGINAL)
    }
}
