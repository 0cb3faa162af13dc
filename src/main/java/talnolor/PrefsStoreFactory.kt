package talnolor

/**
 * Opens the store of the app's own preferences that [AppPrefs] reads and writes.
 */
class PrefsStoreFactory {
    fun create(): PreferenceStore2 = StorageUtils.getPrefs("appprefs")
}
