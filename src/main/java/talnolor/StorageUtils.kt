package talnolor

import android.content.Context
import java.io.File

/** The storage functions, under the name some callers give them. */
typealias MapStorage = StorageUtils

/** A named store, under the name some callers give it. */
typealias StorageMap = PreferenceStore2

/** A named store under the name the rating reminder types it by (keys and values are strings). */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias FavoritePrefs<K, V> = PreferenceStore2

/** The store itself, as the rating reminder reads it through its holder. */
val PreferenceStore2.storage: PreferenceStore2
    get() = this

/** The storage facade under the name the map screen reads its settings by. */
typealias Storage = StorageUtils

/** The bitmap store, under the name some callers give it. */
typealias BitmapStore = BitmapStorage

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
    fun getPrefs(name: String): PreferenceStore2 = getStorage(name)

    /** The store of the given name with its shared preferences at hand. */
    @JvmStatic
    fun getStorage(name: String): SharedPreferences2 {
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

    /**
     * Empties every named store (the shared preferences "storage_..."), as when the stored data's
     * version changed.
     */
    @JvmStatic
    fun clearAll() {
        val context = checkNotNull(context) { "StorageUtils.init was not called" }
        val names = File(context.applicationInfo.dataDir, "shared_prefs").list() ?: return
        for (file in names) {
            if (file.startsWith("storage_") && file.endsWith(".xml")) {
                context.getSharedPreferences(file.removeSuffix(".xml"), Context.MODE_PRIVATE).edit().clear().commit()
            }
        }
    }

    /** The encrypted store of the given name (see [createEncryptedPrefs]), which the stored tickets' migration reads. */
    @JvmStatic
    fun getEncryptedMap(name: String): PreferenceStore2 = createEncryptedPrefs(name)

    /** The store of the given name kept encrypted under the Android keystore's master key (the cloud account's). */
    @JvmStatic
    fun createEncryptedPrefs(name: String): EncryptedPrefsStorage =
        EncryptedPrefsStorage(checkNotNull(context) { "StorageUtils.init was not called" }, name)

    /** The bitmaps the app keeps, as PNG files in its files folder. */
    @JvmStatic
    fun createDefaultStorage(): DefaultStorage =
        DefaultStorage(checkNotNull(context) { "StorageUtils.init was not called" })

    @JvmStatic
    fun getBitmapStorage(): BitmapStorage = createDefaultStorage()
}
