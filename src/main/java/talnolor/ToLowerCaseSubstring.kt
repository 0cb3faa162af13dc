/*
 * Lowercases str from s up to e, excluding e, with a chosen locale. It uses the provider's current
 * key when the settings hold no locales, and the settings' own key otherwise.
 */
package talnolor

class ToLowerCaseSubstring(
    private val localeSettings: LocaleSettings
) : (String, Int, Int) -> String {

    override fun invoke(str: String, s: Int, e: Int): String {
        // Throws if s or e fall outside the string or s is above e.
        val substring = str.substring(s, e)
        val locale = if (localeSettings.locales.isEmpty()) {
            LocaleProvider.get().localeKey()
        } else {
            localeSettings.localeKey()
        }
        val lowercase = substring.lowercase(locale.locale)
        return lowercase
    }

}
