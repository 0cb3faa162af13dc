/*
 * Immutable value holding seven text style tokens, each defaulting to TextStyleToken.Default.
 * Equality, hashing and the string form all cover all seven tokens. Constructing one with no
 * arguments gives a set where every role uses the default token.
 */
package talnolor

/**
 * 基础的文本样式集合
 * @param defaultStyle 默认的文本样式
 * @param defaultUnderline 下划线的默认文本样式
 * @param defaultStrikethrough 删除线的默认文本样式
 * @param superscript 上标文本样式
 * @param emphasis 强调的文本样式
 * @param emphasisUnderline 强调下划线的文本样式
 * @param emphasisStrikethrough 强调删除线的文本样式
 */
class TextStyleSet(
    val defaultStyle: TextStyleToken = TextStyleToken.Default,
    val defaultUnderline: TextStyleToken = TextStyleToken.Default,
    val defaultStrikethrough: TextStyleToken = TextStyleToken.Default,
    val superscript: TextStyleToken = TextStyleToken.Default,
    val emphasis: TextStyleToken = TextStyleToken.Default,
    val emphasisUnderline: TextStyleToken = TextStyleToken.Default,
    val emphasisStrikethrough: TextStyleToken = TextStyleToken.Default,
) {
    /**
     * The tokens are compared one by one, and the first difference ends the check; anything that
     * is not a TextStyleSet is unequal.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is TextStyleSet -> false
        defaultStyle != other.defaultStyle -> false
        defaultUnderline != other.defaultUnderline -> false
        defaultStrikethrough != other.defaultStrikethrough -> false
        superscript != other.superscript -> false
        emphasis != other.emphasis -> false
        emphasisUnderline != other.emphasisUnderline -> false
        emphasisStrikethrough != other.emphasisStrikethrough -> false
        else -> true
    }
    /**
     * Hashes the same seven tokens in declaration order with the 31 multiplier, mirroring equals,
     * so equal sets always hash equally.
     */
    override fun hashCode(): Int {
        var result = defaultStyle.hashCode()
        result = 31 * result + defaultUnderline.hashCode()
        result = 31 * result + defaultStrikethrough.hashCode()
        result = 31 * result + superscript.hashCode()
        result = 31 * result + emphasis.hashCode()
        result = 31 * result + emphasisUnderline.hashCode()
        result = 31 * result + emphasisStrikethrough.hashCode()
        return result
    }
    /**
     * The printed label is TextStyleBaseTypeBodyBody3 rather than the class name, and defaultStyle
     * prints as default.
     */
    override fun toString(): String {
        return "TextStyleBaseTypeBodyBody3" +
                "(default=$defaultStyle, " +
                "defaultUnderline=$defaultUnderline, " +
                "defaultStrikethrough=$defaultStrikethrough, " +
                "superscript=$superscript, " +
                "emphasis=$emphasis, " +
                "emphasisUnderline=$emphasisUnderline, " +
                "emphasisStrikethrough=$emphasisStrikethrough)"
    }
}
