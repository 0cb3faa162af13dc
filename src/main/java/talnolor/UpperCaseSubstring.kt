/*
 * Uppercases text from start up to but not including end, using the holder's primary locale, or
 * the provider's current primary locale when the holder's locales are empty.
 */
package talnolor

class UpperCaseSubstring(private val holder: LocaleHolder) : (Any?, Any?, Any?) -> Any {
    override fun invoke(text: Any?, startIndex: Any?, endIndex: Any?): Any {
        val substring = (text as String).substring((startIndex as Number).toInt(), (endIndex as Number).toInt())
        return substring.uppercase(
            if (holder.locales.isEmpty()) {
                LocaleProvider.instance.current().primaryLocale().locale
            } else holder.primaryLocale().locale
        )
    }
}
