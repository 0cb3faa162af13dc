/*
 * Holds text taken from toString of a Serializable body, with an escaped flag and an optional
 * descriptor that must be inline.
 */
package talnolor

import java.io.Serializable

class TextBody(
    body: Serializable,
    override val escaped: Boolean,
    val inlineFormat: SerialDescriptor?
) : ContentBase() {

    override val text: String = body.toString()

    /**
     * A non-null descriptor that is not inline makes require throw IllegalArgumentException; null
     * is allowed.
     */
    init {
        val inlineFormatDescriptor = inlineFormat
        if (inlineFormatDescriptor != null) {
            require(inlineFormatDescriptor.isInline)
        }
    }

    /**
     * Equality and hashCode use only escaped and text, so bodies differing only in inlineFormat
     * are equal, while the javaClass check keeps subclasses unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        other as TextBody
        if (escaped != other.escaped) {
            return false
        }
        if (text != other.text) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = escaped.hashCode()
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        // Escaped bodies are written through printQuoted; others return the raw text.
        if (escaped) {
            val builder = StringBuilder()
            builder.printQuoted(text)
            return builder.toString()
        }
        return text
    }
}
