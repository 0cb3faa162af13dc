/*
 * Holds two static string helpers in a companion object, exposed to Java through @JvmStatic.
 */
package talnolor

import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

class StringUtils2 : TextInputLayout.d {
    companion object {
        @JvmStatic
        fun concatFour(prefix: String, first: TableInfo, separator: String, second: TableInfo): String {
            val sb = StringBuilder(prefix)
            sb.append(first)
            sb.append(separator)
            sb.append(second)
            return sb.toString()
        }

        @JvmStatic
        fun toLowerCaseWithLocale(checkedLocale: Locale, checkedMessage: String, text: String, locale: Locale, resultMessage: String): String {
            val s = text.lowercase(locale)

            return s
        }
    }
}
