package talnolor

import android.content.Context

/**
 * The app's named stores. [init] keeps the context they are opened with.
 */
object StorageUtils {
    private var context: Context? = null

    /**
     * Only the first context is kept; later calls do nothing.
     */
    @JvmStatic
    fun init(context: Context) {
        if (this.context == null) {
            this.context = context.applicationContext ?: context
        }
    }

    /**
     * The store of the given name, in the shared preferences "storage_<name>" with every character
     * other than a letter or digit replaced by '_'.
     */
    @JvmStatic
    fun getPrefs(name: String): PreferenceStore2 {
        val sanitized = StringBuilder(name)
        for (i in sanitized.indices) {
            if (!Character.isLetterOrDigit(sanitized[i])) {
                sanitized.setCharAt(i, '_')
            }
        }
        val context = checkNotNull(context) { "StorageUtils.init was not called" }
        return SharedPreferences2(context.getSharedPreferences("storage_$sanitized", Context.MODE_PRIVATE))
    }

    @JvmStatic
    fun getMap(name: String): PreferenceStore2 = getPrefs(name)
}
