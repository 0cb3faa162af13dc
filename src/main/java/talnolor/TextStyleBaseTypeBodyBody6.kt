/*
 * Holds three text styles for default, emphasized and superscript text, each BaseTextStyle.Default
 * unless given.
 */
package talnolor

data class TextStyleBaseTypeBodyBody6(
    val default: BaseTextStyle = BaseTextStyle.Default,
    val emphasis: BaseTextStyle = BaseTextStyle.Default,
    val superscript: BaseTextStyle = BaseTextStyle.Default,
)
