/*
 * Holds creation extras that start as a copy of initialExtras' entries and can then be added to or
 * replaced by key.
 */
package talnolor

class MutableExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {

    init {
        map.putAll(initialExtras.map)
    }

    /**
     * The cast is unchecked, so a value must be stored under a key of its own type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Key<T>) = map[key] as T?

    fun <T> put(key: Key<T>, value: T) {
        map[key] = value
    }
}
