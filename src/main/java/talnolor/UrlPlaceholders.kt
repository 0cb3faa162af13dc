package talnolor

/**
 * Values that UrlFactory.localizeUrl puts into URLs in place of "<KEY>" and "__KEY__".
 */
object UrlPlaceholders {
    val placeholders: MutableMap<String, String> = LinkedHashMap()

    fun replace(url: String, pattern: String, value: String): String = url.replace(pattern, value)
}
