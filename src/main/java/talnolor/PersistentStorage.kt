package talnolor

/** The app's named stores, under the name the tutorial step opens its store by. */
object PersistentStorage {
    /** The store of the given name with its shared preferences at hand (see [StorageUtils.getStorage]). */
    @JvmStatic
    fun open(name: String): SharedPreferences2 = StorageUtils.getStorage(name)
}
