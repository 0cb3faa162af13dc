package talnolor

/** The app's stored settings under the name the sales platform client reads its overrides by. */
typealias DevSettings = AppPrefs

/**
 * Flags are stored as the strings "1" and "0"; any other stored value, or none, reads back as
 * false.
 */
object AppPrefs {
    private val prefs = lazy { PrefsStoreFactory().create() }
    fun getPref(prefKey: String): String? {
        return prefs.value.get(prefKey)
    }

    fun getFlag(prefKey: String): Boolean {
        return getPref(prefKey) == "1"
    }

    /** DevSettings' name for [getPref]. */
    fun getString(prefKey: String): String? = getPref(prefKey)

    /** DevSettings' name for [getFlag]. */
    fun isEnabled(prefKey: String): Boolean = getFlag(prefKey)

    fun setFlag(prefKey: String, flag: Boolean) {
        val value = if (flag) "1" else "0"
        setPref(prefKey, value)
    }

    fun setPref(prefKey: String, value: String) {
        prefs.value.put(prefKey, value)
    }
}
