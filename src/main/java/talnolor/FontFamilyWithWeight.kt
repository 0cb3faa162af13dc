package talnolor

/**
 * Pairs a font family with the weight it is rendered in.
 */
@Serializable3
data class FontFamilyWithWeight @JvmOverloads constructor(
    val fontFamily: TextFontFamily,
    val weight: TextFontWeight = TextFontWeight.defaultWeight
)
