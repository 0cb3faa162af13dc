/*
 * Value type pairing an optional span style and paragraph style; equals and hashCode both use just
 * these two fields, so equal instances hash alike.
 */
package talnolor

class PlatformTextStyle(
    val spanStyle: SpanStyle?,
    val paragraphStyle: PlatformParagraphStyle?
) {

    /**
     * The no-argument form leaves the span style null and builds a paragraph style from 0.
     */
    constructor() : this(null, PlatformParagraphStyle(0))

    override fun toString(): String {
        return "PlatformTextStyle(" +
            "spanStyle=$spanStyle, " +
            "paragraphSyle=$paragraphStyle" +
            ")"
    }

    override fun hashCode(): Int {
        var result = spanStyle?.hashCode() ?: 0
        result = 31 * result + (paragraphStyle?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlatformTextStyle) return false

        if (paragraphStyle != other.paragraphStyle) return false
        if (spanStyle != other.spanStyle) return false

        return true
    }
}
