package talnolor

/**
 * Plain text helpers of the request logger and the date parsing.
 */
object TextUtils2 {

    /**
     * Replaces every occurrence of [search] in [text] by [replacement].
     */
    @JvmStatic
    fun replace(text: String, search: String, replacement: String): String = text.replace(search, replacement)

    /**
     * Reads the bytes as UTF-8 text.
     */
    @JvmStatic
    fun bytesToString(bytes: ByteArray): String = String(bytes, Charsets.UTF_8)
}
