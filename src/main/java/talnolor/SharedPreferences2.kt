package talnolor

import android.content.SharedPreferences
import android.util.Base64

/**
 * A [PreferenceStore2] kept in shared preferences.
 */
open class SharedPreferences2(val preferences: SharedPreferences) : PreferenceStore2 {

    override fun get(key: String): String? = preferences.getString(key, null)

    override fun getString(key: String): String? = get(key)

    /** A value kept as single-line Base64 text, as bytes. */
    open fun getBytes(key: String): ByteArray? = getString(key)?.let { Base64.decode(it, Base64.NO_WRAP) }

    override fun getValue(key: String): String? = get(key)

    override fun put(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    override fun putString(key: String, value: String?) = put(key, value)

    override fun setValue(key: String, value: String?) = put(key, value)

    override fun set(key: String, value: String?) = put(key, value)

    override fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    override fun contains(key: String): Boolean = preferences.contains(key)

    override fun getKeys(): MutableSet<String> = HashSet(preferences.all.keys)

    override fun keys(): MutableSet<String> = getKeys()

    override fun getAll(): Map<String, *> = preferences.all

    override fun clear() {
        preferences.edit().clear().apply()
    }

    /**
     * Shared preferences are read through on every access, so nothing is held to drop.
     */
    override fun reload() {
    }
}
