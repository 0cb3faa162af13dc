/*
 * Looks a key up in a semantics configuration's map and casts the value unchecked, returning null
 * when the key is absent.
 */
package talnolor

object TypedMapUtils {
    fun <T> getOrNull(config: SemanticsConfiguration, key: SemanticsKey<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return config.map[key] as T?
    }
}
