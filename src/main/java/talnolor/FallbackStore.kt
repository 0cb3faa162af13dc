package talnolor

/**
 * The plain store of the name that an encrypted store had before, which it reads where it has no
 * value.
 */
class FallbackStore(private val store: PreferenceStore2) {
    operator fun get(key: String): String? = store.getString(key)
}
