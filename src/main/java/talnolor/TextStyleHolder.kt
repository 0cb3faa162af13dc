package talnolor

/**
 * Holds a single text style type, which defaults to TextStyleType built from zero.
 */
data class TextStyleBase(val type: TextStyleType = TextStyleType(0))
