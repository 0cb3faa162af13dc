/*
 * Wraps a string as content, encoded once into bytes in the content type's charset, or UTF-8 when
 * none is given.
 */
package talnolor

/**
 * Ein [Content], der einen [String] enthält.
 */
class TextContent(
    val text: String,
    override val contentType: ContentType
) : ContentBase() {

    private val bytes = (contentType.charset() ?: Charsets.UTF_8).let { charset ->
        if (charset == Charsets.UTF_8) text.encodeToByteArray()
        else charset.newEncoder().encodeToByteArray(text, toIndex = text.length)
    }

    override val contentLength: Long get() = bytes.size.toLong()

    override fun bytes() = bytes

    /**
     * Shows at most the first 30 characters.
     */
    override fun toString(): String = "TextContent[$contentType] \"${text.take(30)}\""
}
