/*
 * A map that is also a local value source; lookupOption resolves the key through resolveLocal with
 * this map.
 */
package talnolor

interface OptionMap : Map<Any?, Any?>, LocalValueSource, LocalValueAccessor {
    fun findEntry(key: LocalKey, ownership: LocalValue): PersistentLocalMap

    override fun lookupOption(key: LocalKey): Any? {
        return resolveLocal(this, key)
    }

    fun newBuilder(): PersistentLocalMap.Builder
}
