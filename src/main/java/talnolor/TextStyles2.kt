/*
 * Holds six text styles, default and emphasis each in normal, underlined and struck-through form,
 * all defaulting to NxtTextStyle.DEFAULT; toString prints them in declaration order under the
 * label TextStyleBaseTypeBodyBody2.
 */
package talnolor

data class TextStyles2(
    val default: NxtTextStyle = NxtTextStyle.DEFAULT,
    val defaultUnderline: NxtTextStyle = NxtTextStyle.DEFAULT,
    val defaultStrikethrough: NxtTextStyle = NxtTextStyle.DEFAULT,
    val emphasis: NxtTextStyle = NxtTextStyle.DEFAULT,
    val emphasisUnderline: NxtTextStyle = NxtTextStyle.DEFAULT,
    val emphasisStrikethrough17: NxtTextStyle = NxtTextStyle.DEFAULT
) {
    override fun toString(): String =
        "TextStyleBaseTypeBodyBody2(default=" + this.default + ", defaultUnderline=" + this.defaultUnderline +
                ", defaultStrikethrough=" + this.defaultStrikethrough + ", emphasis=" + this.emphasis +
                ", emphasisUnderline=" + this.emphasisUnderline +
                ", emphasisStrikethrough17=" + this.emphasisStrikethrough17 + ")"

}
