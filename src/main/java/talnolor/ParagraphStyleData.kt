package talnolor

/**
 * Styling configuration for a paragraph: alignment, direction, line height, indentation,
 * line breaking, hyphenation and text motion.
 *
 * @param textAlign The alignment of the paragraph.
 * @param textDirection The direction of the text.
 * @param lineHeight Line height as a packed [TextSize] value; must not be negative unless unspecified.
 * @param textIndent The indentation for the paragraph.
 * @param platformStyle Platform specific style parameters.
 * @param lineHeightStyle The configuration for the text line height.
 * @param lineBreak The line breaking configuration for the text.
 * @param hyphens The configuration of hyphenation.
 * @param textMotion The motion configuration for the text.
 */
class ParagraphStyleData(
    val textAlign: Int,
    val textDirection: Int,
    val lineHeight: Long,
    val textIndent: TextIndentation?,
    val platformStyle: PlatformStyleOptions?,
    val lineHeightStyle: LineHeightOptions?,
    val lineBreak: Int,
    val hyphens: Int,
    val textMotion: MotionOptions?
) {
    /**
     * Negative line heights are rejected at construction; the unspecified sentinel is let through
     * even though it is not a real size.
     */
    init {
        check(TextSize.isSame(lineHeight, TextSize.UNSPECIFIED) || TextSize.valueOf(lineHeight) >= 0f) {
            "lineHeight can't be negative (${TextSize.valueOf(lineHeight)})"
        }
    }

    /**
     * Construct a [ParagraphStyleData].
     *
     * Attributes that are not provided are left unspecified.
     *
     * @param textAlign The alignment of the paragraph.
     * @param textDirection The direction of the text.
     * @param lineHeight Line height as a packed [TextSize] value.
     * @param textIndent The indentation for the paragraph.
     */
    constructor(
        textAlign: Int,
        textDirection: Int = Int.MIN_VALUE,
        lineHeight: Long = TextSize.UNSPECIFIED,
        textIndent: TextIndentation? = null
    ) : this(
        textAlign = textAlign,
        textDirection = textDirection,
        lineHeight = lineHeight,
        textIndent = textIndent,
        platformStyle = null,
        lineHeightStyle = null,
        lineBreak = 0,
        hyphens = Int.MIN_VALUE,
        textMotion = null
    )

    /**
     * Merges this [ParagraphStyleData] with the given [other] [ParagraphStyleData].
     * If the given [other] instance is `null`, then this instance is returned.
     */
    fun merge(other: ParagraphStyleData?): ParagraphStyleData {
        if (other == null) return this
        // Every field of other is handed on; mergeParagraphStyle decides which of these override
        // this instance.
        val hyphens = other.hyphens
        val textMotion = other.textMotion
        return mergeParagraphStyle(
            this,
            other.textAlign,
            other.textDirection,
            other.lineHeight,
            other.textIndent,
            other.platformStyle,
            other.lineHeightStyle,
            other.lineBreak,
            hyphens,
            textMotion
        )
    }

    /**
     * Packed fields are compared with their own isSame helpers, not plain ==, so sentinel values
     * compare by their own rules.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParagraphStyleData ||
            !TextAlignment.isSame(textAlign, other.textAlign) ||
            !TextDirectionKind.isSame(textDirection, other.textDirection) ||
            !TextSize.isSame(lineHeight, other.lineHeight) ||
            textIndent != other.textIndent ||
            platformStyle != other.platformStyle ||
            lineHeightStyle != other.lineHeightStyle ||
            lineBreak != other.lineBreak ||
            !Hyphenation.isSame(hyphens, other.hyphens) ||
            textMotion != other.textMotion
        ) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Packed values are mixed in raw; lineHeight uses Long.hashCode so its high bits still
        // count.
        var result = textAlign
        result = 31 * result + textDirection
        result = 31 * result + lineHeight.hashCode()
        result = 31 * result + (textIndent?.hashCode() ?: 0)
        result = 31 * result + (platformStyle?.hashCode() ?: 0)
        result = 31 * result + (lineHeightStyle?.hashCode() ?: 0)
        result = 31 * result + lineBreak
        result = 31 * result + hyphens
        result = 31 * result + (textMotion?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ParagraphStyle(" +
            "textAlign=${TextAlignment.describe(textAlign)}, " +
            "textDirection=${TextDirectionKind.describe(textDirection)}, " +
            "lineHeight=${TextSize.describe(lineHeight)}, " +
            "textIndent=$textIndent, " +
            "platformStyle=$platformStyle, " +
            "lineHeightStyle=$lineHeightStyle, " +
            "lineBreak=${LineBreaking.describe(lineBreak)}, " +
            "hyphens=${Hyphenation.describe(hyphens)}, " +
            "textMotion=$textMotion" +
            ")"
    }
}
