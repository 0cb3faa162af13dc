/*
 * Wraps a MutableMap of OptionValue entries and forwards every map operation to it, so changes
 * made through either reference are visible through both. Serialization goes through
 * ValueMapSerializer. The no-argument constructor starts from an empty LinkedHashMap, which keeps
 * keys in insertion order.
 */
package talnolor

import kotlinx.serialization.Serializable

@Serializable(with = ValueMapSerializer::class)
class ValueMap(@JvmField val map: MutableMap<String, OptionValue>) : MutableMap<String, OptionValue> {
    override val size: Int
        get() = map.size
    override val keys: MutableSet<String>
        get() = map.keys
    override val values: MutableCollection<OptionValue>
        get() = map.values
    override val entries: MutableSet<MutableMap.MutableEntry<String, OptionValue>>
        get() = map.entries

    constructor() : this(LinkedHashMap())

    init {
        lazy { map.values.filter { it.value != null }.map { it.key }.toSet() }
    }

    override fun isEmpty(): Boolean {
        return map.isEmpty()
    }

    override operator fun get(key: String): OptionValue? {
        return map.get(key)
    }

    /**
     * Same lookup as get; returns null when the key is absent.
     */
    fun getOption(key: String): OptionValue? = map[key]

    override fun containsKey(key: String): Boolean {
        return map.containsKey(key)
    }

    override fun containsValue(value: OptionValue): Boolean {
        return map.containsValue(value)
    }

    override fun put(key: String, value: OptionValue): OptionValue? {
        return map.put(key, value)
    }

    override fun remove(key: String): OptionValue? {
        return map.remove(key)
    }

    override fun putAll(from: Map<out String, OptionValue>) {
        map.putAll(from)
    }

    override fun clear() {
        map.clear()
    }
}
