/*
 * Merges override values into a ParagraphStyleData. For each field, Int.MIN_VALUE, 0, null or an
 * unspecified line height means the receiver's value is kept.
 */
package talnolor

val defaultIntValue: Int = 0
val stateNumber = TextUnitValue.unspecified

fun ParagraphStyleData.copy(
    textAlign: Int,
    textDirection: Int,
    lineHeight: Long,
    textIndent: TextIndentSpec?,
    platformStyle: PlatformParagraphStyle?,
    lineHeightStyle: LineHeightSpec?,
    lineBreak: Int,
    hyphens: Int,
    textMotion: TextMotionSpec?
): ParagraphStyleData {
    // If every argument either means "keep" or equals the current value, the receiver itself is
    // returned and nothing is allocated. For example, textAlign Int.MIN_VALUE with every other
    // argument null, zero or matching returns this.
    return if ((TextAlignment.areEqual(textAlign, Int.MIN_VALUE) || TextAlignment.areEqual(textAlign, this.textAlign)) &&
        (TextUnits.isUnspecified(lineHeight) || TextUnitValue.areEqual(lineHeight, this.lineHeight)) &&
        (textIndent == null || textIndent == this.textIndent)&&
        (TextDirection.areEqual(textDirection, Int.MIN_VALUE) ||
                TextDirection.areEqual(textDirection, this.textDirection))&&
        (platformStyle == null || platformStyle == this.platformStyle)&&
        (lineHeightStyle == null || lineHeightStyle == this.lineHeightStyle)&&
        (lineBreak == 0 || lineBreak == this.lineBreak)&&
        (HyphensMode.areEqual(hyphens, Int.MIN_VALUE) || HyphensMode.areEqual(hyphens, this.hyphens)) &&
        (textMotion == null || textMotion == this.textMotion))
        this
    else
        ParagraphStyleData(
            if (TextAlignment.areEqual(textAlign, Int.MIN_VALUE)) this.textAlign else textAlign,
            if (TextDirection.areEqual(textDirection, Int.MIN_VALUE)) this.textDirection else textDirection,
            if (TextUnits.isUnspecified(lineHeight)) this.lineHeight else lineHeight,
            if (textIndent == null) this.textIndent else textIndent,
            if (this.platformStyle != null && platformStyle == null) this.platformStyle else platformStyle,
            if (lineHeightStyle == null) this.lineHeightStyle else lineHeightStyle,
            if (lineBreak == 0) this.lineBreak else lineBreak,
            if (HyphensMode.areEqual(hyphens, Int.MIN_VALUE)) this.hyphens else hyphens,
            if (textMotion == null) this.textMotion else textMotion
        )
}
