/*
 * Case-sensitive map of string names to value lists. The constructor copies every list into an
 * OrderedMap, and all lookups, iteration, equality and hashing then read that copy. The entries
 * and names sets are returned as unmodifiable views.
 */
package talnolor

import java.util.Collections

open class MultiValueStringMap(values: Map<String, List<String>>) : StringValues {

    private val values: Map<String, List<String>>

    final override val entries: Set<Map.Entry<String, List<String>>>
        get() = Collections.unmodifiableSet(values.entries)

    final override val isCaseSensitive: Boolean
        get() = true

    init {
        val target = OrderedMap<String, List<String>>()
        for ((name, value) in values) {
            // Copying each list means later changes to the caller's lists do not show up here.
            target[name] = ArrayList(value)
        }

        this.values = target
    }

    final override fun getFirst(name: String): String? {
        // Null both when the name is absent and when its list is empty.
        return values[name]?.firstOrNull()
    }

    final override fun getAll(name: String): List<String>? {
        return values[name]
    }

    final override fun names(): Set<String> {
        return Collections.unmodifiableSet(values.keys)
    }

    final override fun isEmpty(): Boolean {
        return values.isEmpty()
    }

    final override fun forEach(body: (String, List<String>) -> Unit) {
        for ((key, value) in values)
            body.invoke(key, value)
    }

    final override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is StringValues)
            return false

        // Only case-sensitive StringValues can be equal, since names here are compared exactly.
        if (true != other.isCaseSensitive)
            return false

        return entries == other.entries
    }

    final override fun hashCode(): Int {
        // Combines the constant case-sensitivity flag with the entries' hash, so equal maps, which
        // must match on both, hash alike.
        return true.hashCode() * 961 + entries.hashCode()
    }

}
