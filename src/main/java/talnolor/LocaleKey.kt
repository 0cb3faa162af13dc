/*
 * Wraps a Locale so that equality, hashing and toString all use its language tag. Locale objects
 * with the same tag therefore act as the same key in maps and sets.
 */
package talnolor

import java.util.Locale

class LocaleKey(val locale: Locale) {

    override fun equals(other: Any?): Boolean {

        if (other == null) {
            return false
        }

        if (other !is LocaleKey) {
            return false
        }

        if (this === other) {
            return true
        }

        return locale.toLanguageTag().equals(other.locale.toLanguageTag())
    }

    override fun hashCode(): Int {
        return locale.toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return locale.toLanguageTag()
    }

}
