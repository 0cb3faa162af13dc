/*
 * Keeps a map from each name to an ordered list of values in a NameMap, and lets subclasses
 * observe added values and first-seen names through the onValueAdded and onNameAdded hooks. Every
 * adding method goes through getOrCreateList, so onNameAdded fires once per new name.
 */
package talnolor

import java.util.Collections

open class MutableStringValues(capacity: Int) : StringValues2 {
    override fun getValues(name: String): List<String>? {
        return valuesByName.get(name)
    }

    override fun getEntries(): Set<Map.Entry<String, List<String>>> {
        // Wraps the live entry set so callers cannot add or remove entries through it.
        return Collections.unmodifiableSet(valuesByName.entries)
    }

    override fun names(): Set<String> {
        return valuesByName.keys
    }

    fun append(name: String, value: String) {
        // The hook runs before the value is stored.
        onValueAdded(value)
        getOrCreateList(name).add(value)
    }

    override fun appendAll(values: Iterable<String>, name: String) {
        // The list is created before iterating, so an empty iterable still registers the name with
        // an empty list.
        val list = getOrCreateList(name)
        values.iterator().forEach { value ->
            onValueAdded(value)
            list.add(value)
        }
    }

    fun appendAllFrom(stringValues: StringValues) {
        stringValues.forEach { name: String, values: List<String> ->
            appendAll(values, name)
        }
    }

    open fun onValueAdded(value: String) {
    }

    open fun onNameAdded(name: String) {
    }

    fun getOrCreateList(name: String): MutableList<String> {
        // Only a missing name creates a list and fires onNameAdded; later calls reuse the stored
        // list.
        var list = valuesByName.get(name)
        if (list == null) {
            list = ArrayList()
            onNameAdded(name)
            valuesByName.put(name, list)
        }
        return list
    }

    fun getFirstValue(name: String): String? {
        // Gives null both for an unknown name and for a name whose list is empty.
        return getValues(name)?.let { values ->
            values.firstOrNull()
        }
    }

    fun remove(name: String) {
        // Removing or clearing does not call any hook.
        valuesByName.remove(name)
    }

    fun clear() {
        valuesByName.clear()
    }

    operator fun set(name: String, value: String) {
        onValueAdded(value)
        getOrCreateList(name).apply {
            // Replaces earlier values, so a list of ["a", "b"] becomes ["x"] after set(name, "x").
            clear()
            add(value)
        }
    }

    val valuesByName: MutableMap<String, MutableList<String>> = NameMap()
}
