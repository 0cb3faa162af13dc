/*
 * Immutable keyboard settings value in which imeAction is the only property set from outside; all
 * others have fixed values. equals compares the properties one by one and hands the int-coded ones
 * to the KeyboardCapitalization, KeyboardType and ImeAction helpers. hashCode folds the same
 * properties in the same order, each step multiplying by 31 or passing a factor to
 * HashCodes.combine.
 */
package talnolor

/**
 * Information on how a soft keyboard should behave.
 *
 * Only the IME action can be chosen; bit 8 of the defaults mask selects its default value.
 */
class KeyboardOptions(imeAction: Int, defaultsMask: Int) {
    val capitalization: Int = -1
    val autoCorrectEnabled: Boolean? = null
    val keyboardType: Int = 0
    /**
     * E.g. mask 8 or 9 gives -1 whatever action is passed, while arguments (3, 0) keep 3.
     */
    val imeAction: Int = if ((defaultsMask and 8) != 0) -1 else imeAction
    val showKeyboardOnFocus: Boolean? = null
    val hintLocales: LocaleHolder? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is KeyboardOptions) {
            return false
        }
        if (!KeyboardCapitalization.isEqual(capitalization, other.capitalization)) {
            return false
        }
        if (autoCorrectEnabled != other.autoCorrectEnabled) {
            return false
        }
        if (!KeyboardType.isEqual(keyboardType, other.keyboardType)) {
            return false
        }
        if (!ImeAction.isEqual(imeAction, other.imeAction)) {
            return false
        }
        if (showKeyboardOnFocus != other.showKeyboardOnFocus) {
            return false
        }
        if (hintLocales != other.hintLocales) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The int-coded fields are mixed in the same order that equals checks them.
        var result = capitalization.hashCode() * 31
        result = (result + (autoCorrectEnabled?.hashCode() ?: 0)) * 31
        result = HashCodes.combine(keyboardType, result, 31)
        result = HashCodes.combine(imeAction, result, 961)
        result = (result + (showKeyboardOnFocus?.hashCode() ?: 0)) * 31
        // hintLocales is hashed through its locales list, while equals relies on the hintLocales
        // object's own equality.
        return result + (hintLocales?.let { it.locales.hashCode() } ?: 0)
    }

    override fun toString(): String {
        return "KeyboardOptions(capitalization=${KeyboardCapitalization.describe(capitalization)}" +
                ", autoCorrectEnabled=$autoCorrectEnabled" +
                ", keyboardType=${KeyboardType.describe(keyboardType)}" +
                ", imeAction=${ImeAction.describe(imeAction)}" +
                ", platformImeOptions=nullshowKeyboardOnFocus=$showKeyboardOnFocus" +
                ", hintLocales=$hintLocales)"
    }
}
