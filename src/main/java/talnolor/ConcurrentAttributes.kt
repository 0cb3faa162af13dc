/*
 * Attribute store backed by a single ConcurrentHashMap keyed by AttributeKey. computeIfAbsent runs
 * its block outside the map, then keeps whichever value putIfAbsent stored first. Concurrent
 * callers may each run the block, but all of them receive the one stored value. get turns a
 * missing key into an IllegalStateException.
 */
package talnolor

import java.util.concurrent.ConcurrentHashMap

class ConcurrentAttributes : Attributes {

    val attributes = ConcurrentHashMap<AttributeKey<*>, Any>()

    fun getMap(): MutableMap<AttributeKey<*>, Any> = attributes

    override fun <T : Any> put(key: AttributeKey<T>, value: T) {
        getMap()[key] = value
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> computeIfAbsent(key: AttributeKey<T>, block: () -> T): T =
        attributes.getOrElse(key) {
            block().also { new ->
                val current = attributes.putIfAbsent(key, new)
                if (current != null) return current as T
            }
        } as T

    override fun contains(key: AttributeKey<*>): Boolean = getMap().containsKey(key)

    override fun allKeys(): List<AttributeKey<*>> = getMap().keys.toList()

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getOrNull(key: AttributeKey<T>): T? = getMap()[key] as T?

    override fun <T : Any> get(key: AttributeKey<T>): T =
        getOrNull(key) ?: throw IllegalStateException("No instance for key $key")
}
