package talnolor

/**
 * The overrides set on the debug screen (server URLs and their switches), read from [AppPrefs].
 */
object DebugSettings {
    fun getString(key: String): String? = AppPrefs.getPref(key)

    fun getBoolean(key: String): Boolean = AppPrefs.getFlag(key)

    fun isEnabled(key: String): Boolean = getBoolean(key)
}

/** The debug settings under the name the map screen asks its debug flags by. */
typealias DebugFlags = DebugSettings
